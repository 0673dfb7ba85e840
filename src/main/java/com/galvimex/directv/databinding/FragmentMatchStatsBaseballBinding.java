/*
 * Declares the abstract binding for the baseball match statistics layout. It exposes a
 * SwipeRefreshLayout and five included stats rows as public final fields. The constructor only
 * stores references passed in by a subclass. The static inflate and bind methods name the layout
 * resource and let the data binding runtime build the concrete binding. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentMatchStatsBaseballBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout contentRefreshLayout;

  @NonNull
  public final StatsItemDoubleValuesBinding homeRuns;

  @NonNull
  public final StatsItemDoubleValuesBinding stolenBases;

  @NonNull
  public final StatsItemLineProgressBinding strikeoutsThrown;

  @NonNull
  public final StatsItemLineProgressBinding totalBases;

  @NonNull
  public final StatsItemDoubleValuesBinding walkIssued;

  /**
   * _localFieldCount goes to the runtime's change tracking; the row bindings arrive already built
   * from the inflated view.
   */
  protected FragmentMatchStatsBaseballBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout contentRefreshLayout,
      StatsItemDoubleValuesBinding homeRuns, StatsItemDoubleValuesBinding stolenBases,
      StatsItemLineProgressBinding strikeoutsThrown, StatsItemLineProgressBinding totalBases,
      StatsItemDoubleValuesBinding walkIssued) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRefreshLayout = contentRefreshLayout;
    this.homeRuns = homeRuns;
    this.stolenBases = stolenBases;
    this.strikeoutsThrown = strikeoutsThrown;
    this.totalBases = totalBases;
    this.walkIssued = walkIssued;
  }

  @NonNull
  public static FragmentMatchStatsBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchStatsBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMatchStatsBaseballBinding>inflateInternal(inflater, com.galvimex.directv.R.layout.fragment_match_stats_baseball, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchStatsBaseballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchStatsBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false inflates the layout detached, so the caller must add the root
    // view to a parent itself.
    return ViewDataBinding.<FragmentMatchStatsBaseballBinding>inflateInternal(inflater, com.galvimex.directv.R.layout.fragment_match_stats_baseball, null, false, component);
  }

  public static FragmentMatchStatsBaseballBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchStatsBaseballBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding to create for the view, and the result is cast
    // to this type.
    return (FragmentMatchStatsBaseballBinding)bind(component, view, com.galvimex.directv.R.layout.fragment_match_stats_baseball);
  }
}
