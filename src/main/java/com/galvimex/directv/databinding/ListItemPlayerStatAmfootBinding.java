/*
 * Declares the binding for list_item_player_stat_amfoot, holding a bindable Player item that a
 * subclass sets through setItem. The static inflate and bind methods call ViewDataBinding with
 * this layout's id, and the overloads without a component pass the default component.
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
import com.galvimex.directv.ui.matchcenter.league.performer.amfoot.Player;

/**
 * Binding for the list_item_player_stat_amfoot layout.
 */
public abstract class ListItemPlayerStatAmfootBinding extends ViewDataBinding {
  /**
   * getItem returns this field. Writes go through setItem so that the views are refreshed.
   */
  @Bindable
  protected Player mItem;

  /**
   * No views with ids are exposed here. The implementation keeps its text views privately.
   */
  protected ListItemPlayerStatAmfootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations mark the item dirty and schedule a rebind, so the views update on the next
   * pass.
   */
  public abstract void setItem(@Nullable Player item);

  @Nullable
  public Player getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemPlayerStatAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlayerStatAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the stat layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ListItemPlayerStatAmfootBinding>inflateInternal(inflater, R.layout.list_item_player_stat_amfoot, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPlayerStatAmfootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlayerStatAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, leaving the view detached.
    return ViewDataBinding.<ListItemPlayerStatAmfootBinding>inflateInternal(inflater, R.layout.list_item_player_stat_amfoot, null, false, component);
  }

  @NonNull
  public static ListItemPlayerStatAmfootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlayerStatAmfootBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from list_item_player_stat_amfoot.
    return (ListItemPlayerStatAmfootBinding)bind(component, view, R.layout.list_item_player_stat_amfoot);
  }
}
