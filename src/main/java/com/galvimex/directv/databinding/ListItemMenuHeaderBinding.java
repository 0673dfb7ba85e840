/*
 * Gives typed access to the menu header layout, exposing only its close image. It has no bindable
 * variable. The inflate and bind overloads without a component pass the default binding component
 * to deprecated overloads, which give this layout resource to the ViewDataBinding helpers.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public abstract class ListItemMenuHeaderBinding extends ViewDataBinding {

  public final ImageView close;

  /**
   * Keeps the close image reference, and passes the component, root and local field count to the
   * superclass.
   */
  protected ListItemMenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
  }

  public static ListItemMenuHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemMenuHeaderBinding>inflateInternal(inflater, R.layout.list_item_menu_header, root, attachToRoot, component);
  }

  public static ListItemMenuHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuHeaderBinding inflate(LayoutInflater inflater, Object component) {
    // A null root with false inflates the header detached and without parent layout parameters.
    return ViewDataBinding.<ListItemMenuHeaderBinding>inflateInternal(inflater, R.layout.list_item_menu_header, null, false, component);
  }

  public static ListItemMenuHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuHeaderBinding bind(View view, Object component) {
    return (ListItemMenuHeaderBinding)bind(component, view, R.layout.list_item_menu_header);
  }
}
