/*
 * Declares the typed data binding for the list_item_standings_baseball layout, built around a
 * single bindable Ranking. The static inflate and bind factories without a component argument
 * forward to deprecated overloads using DataBindingUtil.getDefaultComponent(). Those overloads
 * call the ViewDataBinding helpers with this layout's id. setItem is abstract, so the filling of
 * the views lives in a subclass such as ListItemStandingsBaseballBindingImpl.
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
import com.galvimex.perform.baseball.Ranking;

/**
 * Binding for the list_item_standings_baseball layout.
 */
public abstract class ListItemStandingsBaseballBinding extends ViewDataBinding {
  /**
   * Holds the Ranking shown by this row. It is null until setItem is called, and getItem returns
   * it unchanged.
   */
  @Bindable
  protected Ranking mItem;

  protected ListItemStandingsBaseballBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Ranking item);

  @Nullable
  public Ranking getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemStandingsBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the data binding library return the concrete binding class
    // generated for this layout.
    return ViewDataBinding.<ListItemStandingsBaseballBinding>inflateInternal(inflater, R.layout.list_item_standings_baseball, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStandingsBaseballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the root view itself.
    return ViewDataBinding.<ListItemStandingsBaseballBinding>inflateInternal(inflater, R.layout.list_item_standings_baseball, null, false, component);
  }

  @NonNull
  public static ListItemStandingsBaseballBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsBaseballBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid on a view inflated from list_item_standings_baseball; a view from another layout
    // fails the cast.
    return (ListItemStandingsBaseballBinding)bind(component, view, R.layout.list_item_standings_baseball);
  }
}
