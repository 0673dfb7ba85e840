/*
 * Declares the typed data binding for the list_item_standings layout, whose single bindable
 * variable is a soccer Standing. The static inflate and bind factories that take no component pass
 * DataBindingUtil.getDefaultComponent() on to deprecated overloads. Those overloads call
 * ViewDataBinding with this layout's id. setItem is abstract, leaving a subclass such as
 * ListItemStandingsBindingImpl to store the standing and schedule the refresh.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.soccer.standing.Standing;

/**
 * Binding for the list_item_standings layout.
 */
public abstract class ListItemStandingsBinding extends ViewDataBinding {
  /**
   * The Standing currently shown. It is null until setItem is called, and getItem returns it.
   */
  @Bindable
  protected Standing mItem;

  protected ListItemStandingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Standing item);

  @Nullable
  public Standing getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what selects this layout's generated binding when the view is inflated.
    return ViewDataBinding.<ListItemStandingsBinding>inflateInternal(inflater, R.layout.list_item_standings, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attachment is used, so the caller attaches the returned root.
    return ViewDataBinding.<ListItemStandingsBinding>inflateInternal(inflater, R.layout.list_item_standings, null, false, component);
  }

  @NonNull
  public static ListItemStandingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_item_standings, otherwise the cast fails.
    return (ListItemStandingsBinding)bind(component, view, R.layout.list_item_standings);
  }
}
