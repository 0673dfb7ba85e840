/*
 * Gives typed access to the bottom menu item layout, exposing its separator and settings image. It
 * has no bindable variable, so it only holds view references. The inflate and bind overloads
 * without a component pass the default binding component to their deprecated counterparts, which
 * name this layout resource to the ViewDataBinding helpers.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public abstract class ListItemMenuBottomBinding extends ViewDataBinding {

  public final View separator;

  public final ImageView settings;

  /**
   * Keeps the two view references as given, and passes the binding component, root and local field
   * count to the superclass.
   */
  protected ListItemMenuBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, ImageView settings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.settings = settings;
  }

  public static ListItemMenuBottomBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuBottomBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemMenuBottomBinding>inflateInternal(inflater, R.layout.list_item_menu_bottom, root, attachToRoot, component);
  }

  public static ListItemMenuBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuBottomBinding inflate(LayoutInflater inflater, Object component) {
    // Uses a null root and false, so the item is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ListItemMenuBottomBinding>inflateInternal(inflater, R.layout.list_item_menu_bottom, null, false, component);
  }

  public static ListItemMenuBottomBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuBottomBinding bind(View view, Object component) {
    // The helper gets this layout resource so it returns the matching binding, which is then cast
    // to this type.
    return (ListItemMenuBottomBinding)bind(component, view, R.layout.list_item_menu_bottom);
  }
}
