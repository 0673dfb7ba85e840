/*
 * Binds the tab_item_video layout, exposing its single TextView, text, with no bindable variables,
 * so callers set all content directly on text. The static inflate and bind methods all end in
 * ViewDataBinding calls keyed by R.layout.tab_item_video. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public abstract class TabItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * The root view and field count go to ViewDataBinding; text is kept only as a reference for
   * callers.
   */
  protected TabItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static TabItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. When root is given it also
    // supplies layout params.
    return ViewDataBinding.<TabItemVideoBinding>inflateInternal(inflater, R.layout.tab_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static TabItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<TabItemVideoBinding>inflateInternal(inflater, R.layout.tab_item_video, null, false, component);
  }

  @NonNull
  public static TabItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a tab_item_video layout, because the cast depends on bind resolving this
    // layout id.
    return (TabItemVideoBinding)bind(component, view, R.layout.tab_item_video);
  }
}
