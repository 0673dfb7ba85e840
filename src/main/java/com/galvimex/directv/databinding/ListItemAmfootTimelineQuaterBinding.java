/*
 * Abstract data-binding holder for list_item_amfoot_timeline_quater. It exposes an ImageView
 * listItemArrow and a TextView name as public final fields assigned once in the constructor, and
 * declares no bindable variables. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal and the bind overloads wrap an existing view through
 * ViewDataBinding.bind, both keyed by this layout id. The forms without a component argument use
 * DataBindingUtil's default component.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public abstract class ListItemAmfootTimelineQuaterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final TextView name;

  protected ListItemAmfootTimelineQuaterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView listItemArrow, TextView name) {
    // The views are passed in already located, and _localFieldCount goes straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArrow = listItemArrow;
    this.name = name;
  }

  @NonNull
  public static ListItemAmfootTimelineQuaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged along with root, and the default component stays null
    // unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAmfootTimelineQuaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAmfootTimelineQuaterBinding>inflateInternal(inflater, R.layout.list_item_amfoot_timeline_quater, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAmfootTimelineQuaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAmfootTimelineQuaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ListItemAmfootTimelineQuaterBinding>inflateInternal(inflater, R.layout.list_item_amfoot_timeline_quater, null, false, component);
  }

  public static ListItemAmfootTimelineQuaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAmfootTimelineQuaterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding built for this layout id is of this type.
    return (ListItemAmfootTimelineQuaterBinding)bind(component, view, R.layout.list_item_amfoot_timeline_quater);
  }
}
