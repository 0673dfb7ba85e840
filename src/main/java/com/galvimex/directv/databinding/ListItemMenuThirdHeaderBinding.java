/*
 * Declares the typed binding for list_item_menu_third_header, holding one bindable
 * SecondLevelMenuAdapter.HeaderItem and the static factories that build it. Inflate overloads call
 * ViewDataBinding.inflateInternal with this layout; bind overloads call ViewDataBinding.bind on an
 * existing view; the forms without a component pass DataBindingUtil's default one. The concrete
 * class overrides setItem to store the item and mark the views for rebinding.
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
import com.galvimex.directv.ui.menu.SecondLevelMenuAdapter;

/**
 * Binding for the list_item_menu_third_header layout.
 */
public abstract class ListItemMenuThirdHeaderBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; getItem returns it as stored.
   */
  @Bindable
  protected SecondLevelMenuAdapter.HeaderItem mItem;

  protected ListItemMenuThirdHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item and schedules a rebind so the views show it.
   */
  public abstract void setItem(@Nullable SecondLevelMenuAdapter.HeaderItem item);

  @Nullable
  public SecondLevelMenuAdapter.HeaderItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMenuThirdHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuThirdHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object here and handed to inflateInternal as is.
    return ViewDataBinding.<ListItemMenuThirdHeaderBinding>inflateInternal(inflater, R.layout.list_item_menu_third_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMenuThirdHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuThirdHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMenuThirdHeaderBinding>inflateInternal(inflater, R.layout.list_item_menu_third_header, null, false, component);
  }

  @NonNull
  public static ListItemMenuThirdHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuThirdHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses an already inflated view of this layout rather than inflating one.
    return (ListItemMenuThirdHeaderBinding)bind(component, view, R.layout.list_item_menu_third_header);
  }
}
