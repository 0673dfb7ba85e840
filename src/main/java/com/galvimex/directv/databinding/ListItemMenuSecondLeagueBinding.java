/*
 * Declares the typed binding for list_item_menu_second_league, with one bindable SportItem and
 * static factories. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout, and each bind overload in ViewDataBinding.bind; the shorter forms supply
 * DataBindingUtil's default component. Subclasses supply setItem, which is how the stored item
 * reaches the views.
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
import com.galvimex.directv.model.init.sport.SportItem;

/**
 * Binding for the list_item_menu_second_league layout.
 */
public abstract class ListItemMenuSecondLeagueBinding extends ViewDataBinding {
  /**
   * Written by setItem in the implementation; getItem reads it back, null until then.
   */
  @Bindable
  protected SportItem mItem;

  protected ListItemMenuSecondLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SportItem item);

  @Nullable
  public SportItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMenuSecondLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: root gives layout parameters and,
    // if attachToRoot is true, receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuSecondLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMenuSecondLeagueBinding>inflateInternal(inflater, R.layout.list_item_menu_second_league, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMenuSecondLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuSecondLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root gets no layout parameters from a parent.
    return ViewDataBinding.<ListItemMenuSecondLeagueBinding>inflateInternal(inflater, R.layout.list_item_menu_second_league, null, false, component);
  }

  @NonNull
  public static ListItemMenuSecondLeagueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuSecondLeagueBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (ListItemMenuSecondLeagueBinding)bind(component, view, R.layout.list_item_menu_second_league);
  }
}
