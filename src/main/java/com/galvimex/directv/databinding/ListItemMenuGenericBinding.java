/*
 * Gives typed access to the generic menu item layout: an expand image, an icon, the main item
 * container, a separator and a text view. It has no bindable variable, so callers set the views'
 * content themselves. The overloads without a component argument pass the default binding
 * component to the deprecated overloads, which give this layout resource to the ViewDataBinding
 * helpers to inflate a new item or bind an existing view.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public abstract class ListItemMenuGenericBinding extends ViewDataBinding {

  public final ImageView expand;

  public final ImageView icon;

  public final LinearLayout mainItem;

  public final View separator;

  public final TextView text;

  /**
   * Stores the five view references in the order given. The caller must match each argument to its
   * view, since no check is made here.
   */
  protected ListItemMenuGenericBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expand, ImageView icon, LinearLayout mainItem, View separator, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expand = expand;
    this.icon = icon;
    this.mainItem = mainItem;
    this.separator = separator;
    this.text = text;
  }

  public static ListItemMenuGenericBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the item is added to root; with false root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuGenericBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemMenuGenericBinding>inflateInternal(inflater, R.layout.list_item_menu_generic, root, attachToRoot, component);
  }

  public static ListItemMenuGenericBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuGenericBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with a null root and false, giving a detached item without parent layout
    // parameters.
    return ViewDataBinding.<ListItemMenuGenericBinding>inflateInternal(inflater, R.layout.list_item_menu_generic, null, false, component);
  }

  public static ListItemMenuGenericBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuGenericBinding bind(View view, Object component) {
    // Names this layout resource to the helper so it builds the matching binding, then casts the
    // result to this type.
    return (ListItemMenuGenericBinding)bind(component, view, R.layout.list_item_menu_generic);
  }
}
