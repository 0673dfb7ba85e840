/*
 * Gives typed access to the second menu header layout, exposing its LinearLayout root and a
 * bindable MenuAdapter.MenuItem. The item is set through the abstract setItem and read back
 * through getItem. The overloads without a component pass the default binding component to their
 * deprecated counterparts, which give this layout resource to the ViewDataBinding helpers to
 * inflate a new header or bind an existing view.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.ui.menu.MenuAdapter;

public abstract class ListItemMenuSecondHeaderBinding extends ViewDataBinding {

  /**
   * Returned by getItem and meant to be written through setItem; it is null until an item is set.
   */
  @Bindable
  protected MenuAdapter.MenuItem mItem;

  public final LinearLayout rootView;

  protected ListItemMenuSecondHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  /**
   * Left abstract, so the concrete subclass decides how storing an item updates the views.
   */
  public abstract void setItem(MenuAdapter.MenuItem item);

  public MenuAdapter.MenuItem getItem() {
    return mItem;
  }

  public static ListItemMenuSecondHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuSecondHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemMenuSecondHeaderBinding>inflateInternal(inflater, R.layout.list_item_menu_second_header, root, attachToRoot, component);
  }

  public static ListItemMenuSecondHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuSecondHeaderBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null root and false, so the header is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ListItemMenuSecondHeaderBinding>inflateInternal(inflater, R.layout.list_item_menu_second_header, null, false, component);
  }

  public static ListItemMenuSecondHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuSecondHeaderBinding bind(View view, Object component) {
    return (ListItemMenuSecondHeaderBinding)bind(component, view, R.layout.list_item_menu_second_header);
  }
}
