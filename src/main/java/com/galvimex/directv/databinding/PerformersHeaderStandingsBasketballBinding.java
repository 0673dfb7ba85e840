/*
 * Gives typed inflate and bind access to the performers_header_standings_basketball layout, which
 * declares no variables and exposes no view fields. Each overload that omits the component
 * supplies DataBindingUtil's default component. The overloads that take a component pass this
 * layout's id to ViewDataBinding.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Binding for the performers_header_standings_basketball layout.
 */
public abstract class PerformersHeaderStandingsBasketballBinding extends ViewDataBinding {
  /**
   * The number of observable fields to watch comes from the subclass.
   */
  protected PerformersHeaderStandingsBasketballBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PerformersHeaderStandingsBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PerformersHeaderStandingsBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PerformersHeaderStandingsBasketballBinding>inflateInternal(inflater, R.layout.performers_header_standings_basketball, root, attachToRoot, component);
  }

  @NonNull
  public static PerformersHeaderStandingsBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PerformersHeaderStandingsBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached and without parent layout parameters.
    return ViewDataBinding.<PerformersHeaderStandingsBasketballBinding>inflateInternal(inflater, R.layout.performers_header_standings_basketball, null, false, component);
  }

  @NonNull
  public static PerformersHeaderStandingsBasketballBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PerformersHeaderStandingsBasketballBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when view is the root of a performers_header_standings_basketball layout.
    return (PerformersHeaderStandingsBasketballBinding)bind(component, view, R.layout.performers_header_standings_basketball);
  }
}
