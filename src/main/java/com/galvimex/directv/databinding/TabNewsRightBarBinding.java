/*
 * Binds the tab_news_right_bar layout and exposes two views: divider, a plain View, and text, a
 * TextView. There are no bindable variables, so callers change both views directly. Every inflate
 * and bind method ends in a ViewDataBinding call keyed by R.layout.tab_news_right_bar, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class TabNewsRightBarBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView text;

  /**
   * Argument order matters: divider comes before text, and the root and field count go to
   * ViewDataBinding.
   */
  protected TabNewsRightBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.text = text;
  }

  @NonNull
  public static TabNewsRightBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabNewsRightBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params when given; the view joins root only when attachToRoot is true.
    return ViewDataBinding.<TabNewsRightBarBinding>inflateInternal(inflater, R.layout.tab_news_right_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TabNewsRightBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabNewsRightBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root still needs a place in a
    // hierarchy.
    return ViewDataBinding.<TabNewsRightBarBinding>inflateInternal(inflater, R.layout.tab_news_right_bar, null, false, component);
  }

  @NonNull
  public static TabNewsRightBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabNewsRightBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a tab_news_right_bar layout, because the cast relies on bind
    // resolving this layout id.
    return (TabNewsRightBarBinding)bind(component, view, R.layout.tab_news_right_bar);
  }
}
