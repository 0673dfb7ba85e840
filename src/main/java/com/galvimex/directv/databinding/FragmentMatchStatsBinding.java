/*
 * Abstract binding for the fragment_match_stats layout. It holds final, non-null references to
 * twenty-two included stat rows plus the SwipeRefreshLayout, all assigned once in the constructor
 * from what a subclass passes in. The static inflate and bind methods pass the
 * fragment_match_stats layout id to the data binding library and cast the binding it returns to
 * this type. The overloads that take no component use DataBindingUtil's default component.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A subclass maps the inflated views and passes them to the protected constructor. Callers get
 * instances only through inflate or bind.
 */
public abstract class FragmentMatchStatsBinding extends ViewDataBinding {

    // views

    @NonNull
    public final StatsItemLineProgressBinding ballHeaderDuelsWon;

    @NonNull
    public final StatsItemCardsBinding cards;

    /**
     * The only plain view among the fields; every other field is an included row binding.
     */
    @NonNull
    public final SwipeRefreshLayout contentRefreshLayout;

    @NonNull
    public final StatsItemDoubleValuesBinding cornerKicks;

    @NonNull
    public final StatsItemLineProgressBinding crosses;

    @NonNull
    public final StatsItemDoubleChartBinding crossesSuccessful;

    @NonNull
    public final StatsItemLineProgressBinding duelsWon;

    @NonNull
    public final StatsItemDoubleValuesBinding foulsCommitted;

    @NonNull
    public final StatsItemGroupHeaderBinding generalDivider;

    @NonNull
    public final StatsItemGroupHeaderBinding headerAttack;

    @NonNull
    public final StatsItemGroupHeaderBinding headerCards;

    @NonNull
    public final StatsItemGroupHeaderBinding headerDefense;

    @NonNull
    public final StatsItemGroupHeaderBinding headerDistribution;

    @NonNull
    public final StatsItemDoubleValuesBinding interceptions;

    @NonNull
    public final StatsItemDoubleValuesBinding offsides;

    @NonNull
    public final StatsItemLineProgressBinding passes;

    @NonNull
    public final StatsItemDoubleChartBinding passesSuccessful;

    @NonNull
    public final StatsItemLineProgressBinding possession;

    @NonNull
    public final StatsItemLineProgressBinding shots;

    @NonNull
    public final StatsItemDoubleValuesBinding shotsBlocked;

    @NonNull
    public final StatsItemDoubleValuesBinding shotsOnTarget;

    @NonNull
    public final StatsItemLineProgressBinding tackles;

    @NonNull
    public final StatsItemDoubleChartBinding tacklesSuccessful;

    protected FragmentMatchStatsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , StatsItemLineProgressBinding ballHeaderDuelsWon
        , StatsItemCardsBinding cards
        , @NonNull SwipeRefreshLayout contentRefreshLayout
        , StatsItemDoubleValuesBinding cornerKicks
        , StatsItemLineProgressBinding crosses
        , StatsItemDoubleChartBinding crossesSuccessful
        , StatsItemLineProgressBinding duelsWon
        , StatsItemDoubleValuesBinding foulsCommitted
        , StatsItemGroupHeaderBinding generalDivider
        , StatsItemGroupHeaderBinding headerAttack
        , StatsItemGroupHeaderBinding headerCards
        , StatsItemGroupHeaderBinding headerDefense
        , StatsItemGroupHeaderBinding headerDistribution
        , StatsItemDoubleValuesBinding interceptions
        , StatsItemDoubleValuesBinding offsides
        , StatsItemLineProgressBinding passes
        , StatsItemDoubleChartBinding passesSuccessful
        , StatsItemLineProgressBinding possession
        , StatsItemLineProgressBinding shots
        , StatsItemDoubleValuesBinding shotsBlocked
        , StatsItemDoubleValuesBinding shotsOnTarget
        , StatsItemLineProgressBinding tackles
        , StatsItemDoubleChartBinding tacklesSuccessful
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so these assignments are the only time they are set, and the
        // references never change for the life of the binding.
        this.ballHeaderDuelsWon = ballHeaderDuelsWon;
        this.cards = cards;
        this.contentRefreshLayout = contentRefreshLayout;
        this.cornerKicks = cornerKicks;
        this.crosses = crosses;
        this.crossesSuccessful = crossesSuccessful;
        this.duelsWon = duelsWon;
        this.foulsCommitted = foulsCommitted;
        this.generalDivider = generalDivider;
        this.headerAttack = headerAttack;
        this.headerCards = headerCards;
        this.headerDefense = headerDefense;
        this.headerDistribution = headerDistribution;
        this.interceptions = interceptions;
        this.offsides = offsides;
        this.passes = passes;
        this.passesSuccessful = passesSuccessful;
        this.possession = possession;
        this.shots = shots;
        this.shotsBlocked = shotsBlocked;
        this.shotsOnTarget = shotsOnTarget;
        this.tackles = tackles;
        this.tacklesSuccessful = tacklesSuccessful;
    }

    // methods
    public static @NonNull FragmentMatchStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull FragmentMatchStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMatchStatsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.galvimex.directv.R.layout.fragment_match_stats, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the result is not attached and no layout params are taken from a
     * parent.
     */
    public static @NonNull FragmentMatchStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull FragmentMatchStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false, so the returned binding's root is detached and must be added to a
        // parent by the caller.
        return (FragmentMatchStatsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.galvimex.directv.R.layout.fragment_match_stats, null, false, bindingComponent);
    }
    /**
     * Binds to a view that is already inflated, using the default component.
     */
    public static @NonNull FragmentMatchStatsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull FragmentMatchStatsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentMatchStatsBinding)bind(bindingComponent, view, com.galvimex.directv.R.layout.fragment_match_stats);
    }
}
