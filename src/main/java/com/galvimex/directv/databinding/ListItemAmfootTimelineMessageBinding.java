/*
 * Abstract data-binding holder for list_item_amfoot_timeline_message. It holds two LinearLayouts,
 * container and header, and three TextViews, msgNumber, msgStats and msgText, as public final
 * fields, and declares no bindable variable. The static inflate and bind overloads go through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with this layout id. Overloads without
 * a component use DataBindingUtil's default component, and the deprecated ones let the caller
 * supply one.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public abstract class ListItemAmfootTimelineMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView msgNumber;

  @NonNull
  public final TextView msgStats;

  @NonNull
  public final TextView msgText;

  protected ListItemAmfootTimelineMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, LinearLayout header, TextView msgNumber,
      TextView msgStats, TextView msgText) {
    // The parameter order follows the field order, not the slot order. The subclass passes the
    // root as container and supplies the header, number, stats and text views it found by id.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    this.msgNumber = msgNumber;
    this.msgStats = msgStats;
    this.msgText = msgText;
  }

  @NonNull
  public static ListItemAmfootTimelineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAmfootTimelineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAmfootTimelineMessageBinding>inflateInternal(inflater, R.layout.list_item_amfoot_timeline_message, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAmfootTimelineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAmfootTimelineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and its root layout params are not
    // resolved against anything.
    return ViewDataBinding.<ListItemAmfootTimelineMessageBinding>inflateInternal(inflater, R.layout.list_item_amfoot_timeline_message, null, false, component);
  }

  public static ListItemAmfootTimelineMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAmfootTimelineMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view by passing this layout id to ViewDataBinding.bind and casting
    // the result.
    return (ListItemAmfootTimelineMessageBinding)bind(component, view, R.layout.list_item_amfoot_timeline_message);
  }
}
