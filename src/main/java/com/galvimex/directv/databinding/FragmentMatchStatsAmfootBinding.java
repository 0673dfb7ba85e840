/*
 * Declares the data-binding class for the fragment_match_stats_amfoot layout. It holds a
 * SwipeRefreshLayout and a set of nested bindings, each typed by one of five StatsItem binding
 * classes. Unlike a plain view binding, it is abstract and extends ViewDataBinding. Every inflate
 * and bind overload routes through ViewDataBinding's static helpers with this layout id, and those
 * helpers look up the binding for that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both routes end in the same call.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvimex.directv.R;

public abstract class FragmentMatchStatsAmfootBinding extends ViewDataBinding {
  @NonNull
  public final StatsItemDoubleChartBinding completedPass;

  @NonNull
  public final SwipeRefreshLayout contentRefreshLayout;

  @NonNull
  public final StatsItemDoubleValuesBinding drives;

  @NonNull
  public final StatsItemLineProgressBinding drivesTotalYards;

  @NonNull
  public final StatsItemDoubleValuesBinding fumblesLost;

  @NonNull
  public final StatsItemGroupHeaderBinding generalDivider;

  @NonNull
  public final StatsItemDoubleValuesBinding interceptions;

  @NonNull
  public final StatsItemGroupHeaderBinding passing;

  @NonNull
  public final StatsItemLineProgressBinding passingTotalYards;

  @NonNull
  public final StatsItemLineProgressBinding plays;

  @NonNull
  public final StatsItemSingleChartBinding possession;

  @NonNull
  public final StatsItemGroupHeaderBinding rushing;

  @NonNull
  public final StatsItemLineProgressBinding rushingTotalYards;

  @NonNull
  public final StatsItemGroupHeaderBinding turnovers;

  @NonNull
  public final StatsItemDoubleValuesBinding yardsPerPass;

  @NonNull
  public final StatsItemDoubleValuesBinding yardsPerPlay;

  @NonNull
  public final StatsItemDoubleValuesBinding yardsPerRush;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it. The
   * remaining arguments are stored as given, one per field.
   */
  protected FragmentMatchStatsAmfootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatsItemDoubleChartBinding completedPass, SwipeRefreshLayout contentRefreshLayout,
      StatsItemDoubleValuesBinding drives, StatsItemLineProgressBinding drivesTotalYards,
      StatsItemDoubleValuesBinding fumblesLost, StatsItemGroupHeaderBinding generalDivider,
      StatsItemDoubleValuesBinding interceptions, StatsItemGroupHeaderBinding passing,
      StatsItemLineProgressBinding passingTotalYards, StatsItemLineProgressBinding plays,
      StatsItemSingleChartBinding possession, StatsItemGroupHeaderBinding rushing,
      StatsItemLineProgressBinding rushingTotalYards, StatsItemGroupHeaderBinding turnovers,
      StatsItemDoubleValuesBinding yardsPerPass, StatsItemDoubleValuesBinding yardsPerPlay,
      StatsItemDoubleValuesBinding yardsPerRush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completedPass = completedPass;
    this.contentRefreshLayout = contentRefreshLayout;
    this.drives = drives;
    this.drivesTotalYards = drivesTotalYards;
    this.fumblesLost = fumblesLost;
    this.generalDivider = generalDivider;
    this.interceptions = interceptions;
    this.passing = passing;
    this.passingTotalYards = passingTotalYards;
    this.plays = plays;
    this.possession = possession;
    this.rushing = rushing;
    this.rushingTotalYards = rushingTotalYards;
    this.turnovers = turnovers;
    this.yardsPerPass = yardsPerPass;
    this.yardsPerPlay = yardsPerPlay;
    this.yardsPerRush = yardsPerRush;
  }

  @NonNull
  public static FragmentMatchStatsAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the deprecated overload below
    // does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchStatsAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag, and returns the
    // binding typed by the explicit type argument.
    return ViewDataBinding.<FragmentMatchStatsAmfootBinding>inflateInternal(inflater, R.layout.fragment_match_stats_amfoot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchStatsAmfootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchStatsAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same route with no parent and no attaching, so the returned binding's root has no
    // container-specific layout params.
    return ViewDataBinding.<FragmentMatchStatsAmfootBinding>inflateInternal(inflater, R.layout.fragment_match_stats_amfoot, null, false, component);
  }

  public static FragmentMatchStatsAmfootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchStatsAmfootBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind is declared to return ViewDataBinding, so this cast narrows the result
    // to this type.
    return (FragmentMatchStatsAmfootBinding)bind(component, view, R.layout.fragment_match_stats_amfoot);
  }
}
