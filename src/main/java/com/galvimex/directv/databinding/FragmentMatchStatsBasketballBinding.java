/*
 * Exposes the basketball match statistics layout as typed fields: a SwipeRefreshLayout plus
 * fourteen included row bindings, made up of three group headers, three double-chart rows, three
 * line-progress rows and five double-value rows. Concrete subclasses build these objects and pass
 * them to the protected constructor. Callers get an instance either through the static inflate
 * overloads, which inflate fragment_match_stats_basketball, or through bind, which attaches to a
 * view that is already inflated. Each overload without a component argument delegates to its
 * deprecated counterpart, passing the default component from DataBindingUtil.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvimex.directv.R;

public abstract class FragmentMatchStatsBasketballBinding extends ViewDataBinding {
    @NonNull
    public final StatsItemLineProgressBinding assists;
    @NonNull
    public final StatsItemDoubleValuesBinding blocks;
    @NonNull
    public final SwipeRefreshLayout contentRefreshLayout;
    @NonNull
    public final StatsItemDoubleValuesBinding defenciveRebounds;
    @NonNull
    public final StatsItemDoubleChartBinding fieldGoal;
    @NonNull
    public final StatsItemDoubleValuesBinding fouls;
    @NonNull
    public final StatsItemDoubleChartBinding freeThrows;
    @NonNull
    public final StatsItemGroupHeaderBinding headerAttack;
    @NonNull
    public final StatsItemGroupHeaderBinding headerDefense;
    @NonNull
    public final StatsItemGroupHeaderBinding headerGeneral;
    @NonNull
    public final StatsItemDoubleValuesBinding offenciveRebounds;
    @NonNull
    public final StatsItemLineProgressBinding rebounds;
    @NonNull
    public final StatsItemDoubleValuesBinding steals;
    @NonNull
    public final StatsItemDoubleChartBinding threePoints;
    @NonNull
    public final StatsItemLineProgressBinding turnovers;
    /**
     * The fields are final and set only here, so an instance keeps the same row bindings for its
     * whole lifetime; _localFieldCount goes straight to the superclass as the number of observed
     * fields.
     */
    protected FragmentMatchStatsBasketballBinding(Object _bindingComponent, View _root, int _localFieldCount, StatsItemLineProgressBinding assists, StatsItemDoubleValuesBinding blocks, SwipeRefreshLayout contentRefreshLayout, StatsItemDoubleValuesBinding defenciveRebounds, StatsItemDoubleChartBinding fieldGoal, StatsItemDoubleValuesBinding fouls, StatsItemDoubleChartBinding freeThrows, StatsItemGroupHeaderBinding headerAttack, StatsItemGroupHeaderBinding headerDefense, StatsItemGroupHeaderBinding headerGeneral, StatsItemDoubleValuesBinding offenciveRebounds, StatsItemLineProgressBinding rebounds, StatsItemDoubleValuesBinding steals, StatsItemDoubleChartBinding threePoints, StatsItemLineProgressBinding turnovers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assists = assists;
        this.blocks = blocks;
        this.contentRefreshLayout = contentRefreshLayout;
        this.defenciveRebounds = defenciveRebounds;
        this.fieldGoal = fieldGoal;
        this.fouls = fouls;
        this.freeThrows = freeThrows;
        this.headerAttack = headerAttack;
        this.headerDefense = headerDefense;
        this.headerGeneral = headerGeneral;
        this.offenciveRebounds = offenciveRebounds;
        this.rebounds = rebounds;
        this.steals = steals;
        this.threePoints = threePoints;
        this.turnovers = turnovers;
    }
    @NonNull
    public static FragmentMatchStatsBasketballBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated()
    public static FragmentMatchStatsBasketballBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the view is inflated without a parent's layout params and
        // is not attached to any container.
        return ViewDataBinding.<FragmentMatchStatsBasketballBinding>inflateInternal(inflater, R.layout.fragment_match_stats_basketball, null, false, component);
    }
    @NonNull
    public static FragmentMatchStatsBasketballBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated()
    public static FragmentMatchStatsBasketballBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies the layout params.
        return ViewDataBinding.<FragmentMatchStatsBasketballBinding>inflateInternal(inflater, R.layout.fragment_match_stats_basketball, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMatchStatsBasketballBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated()
    public static FragmentMatchStatsBasketballBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_match_stats_basketball,
        // whose layout id is passed so that the library can pick the matching binding class.
        return (FragmentMatchStatsBasketballBinding)ViewDataBinding.bind(component, view, R.layout.fragment_match_stats_basketball);
    }
}
