/*
 * Declares the binding for the list_item_player_header_amfoot layout. It has no bindable variables
 * and exposes no views. The static inflate methods call ViewDataBinding.inflateInternal with this
 * layout's id, and the bind methods call bind with that id. The overloads without a component pass
 * the default component from DataBindingUtil.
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
 * Binding for the list_item_player_header_amfoot layout.
 */
public abstract class ListItemPlayerHeaderAmfootBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for the local field count, because nothing is observed.
   */
  protected ListItemPlayerHeaderAmfootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemPlayerHeaderAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlayerHeaderAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ListItemPlayerHeaderAmfootBinding>inflateInternal(inflater, R.layout.list_item_player_header_amfoot, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPlayerHeaderAmfootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlayerHeaderAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned view is detached.
    return ViewDataBinding.<ListItemPlayerHeaderAmfootBinding>inflateInternal(inflater, R.layout.list_item_player_header_amfoot, null, false, component);
  }

  @NonNull
  public static ListItemPlayerHeaderAmfootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlayerHeaderAmfootBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from list_item_player_header_amfoot.
    return (ListItemPlayerHeaderAmfootBinding)bind(component, view, R.layout.list_item_player_header_amfoot);
  }
}
