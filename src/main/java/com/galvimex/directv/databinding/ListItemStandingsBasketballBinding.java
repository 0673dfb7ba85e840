/*
 * Declares the typed data binding for the list_item_standings_basketball layout, which carries one
 * bindable BasketballRankingItem. Callers obtain it through the static inflate or bind factories.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent() to deprecated
 * versions, and those hand the layout id to ViewDataBinding. setItem is abstract, so a subclass
 * such as ListItemStandingsBasketballBindingImpl must store the item and arrange for the views to
 * be rebound.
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
import com.galvimex.perform.basketball.standing.BasketballRankingItem;

/**
 * Binding for the list_item_standings_basketball layout.
 */
public abstract class ListItemStandingsBasketballBinding extends ViewDataBinding {
  /**
   * The basketball ranking shown by this row. It is null until setItem runs, and getItem hands it
   * back unchanged.
   */
  @Bindable
  protected BasketballRankingItem mItem;

  protected ListItemStandingsBasketballBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable BasketballRankingItem item);

  @Nullable
  public BasketballRankingItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemStandingsBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data binding library which generated binding to construct for the
    // inflated views.
    return ViewDataBinding.<ListItemStandingsBasketballBinding>inflateInternal(inflater, R.layout.list_item_standings_basketball, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStandingsBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root must be added to a view
    // group by the caller.
    return ViewDataBinding.<ListItemStandingsBasketballBinding>inflateInternal(inflater, R.layout.list_item_standings_basketball, null, false, component);
  }

  @NonNull
  public static ListItemStandingsBasketballBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsBasketballBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from list_item_standings_basketball; a view from any other layout
    // fails the cast.
    return (ListItemStandingsBasketballBinding)bind(component, view, R.layout.list_item_standings_basketball);
  }
}
