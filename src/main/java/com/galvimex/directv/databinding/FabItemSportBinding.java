/*
 * Declares the data-binding type for the fab_item_sport layout, exposing its floating action
 * button. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). FabItemSportBindingImpl holds the dirty-flag logic, while
 * this class carries only the fab field and the factory methods.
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
import com.github.clans.fab.FloatingActionButton;

/**
 * Binding for the fab_item_sport layout.
 */
public abstract class FabItemSportBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; FabItemSportBindingImpl passes 0.
   */
  protected FabItemSportBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
  }

  @NonNull
  public static FabItemSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FabItemSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and which binding to build for it.
    // attachToRoot works as in LayoutInflater, so a null root requires false.
    return ViewDataBinding.<FabItemSportBinding>inflateInternal(inflater, R.layout.fab_item_sport, root, attachToRoot, component);
  }

  @NonNull
  public static FabItemSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FabItemSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FabItemSportBinding>inflateInternal(inflater, R.layout.fab_item_sport, null, false, component);
  }

  @NonNull
  public static FabItemSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FabItemSportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for the view, and the result is cast
    // to this type.
    return (FabItemSportBinding)bind(component, view, R.layout.fab_item_sport);
  }
}
