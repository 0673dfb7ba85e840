/*
 * Binds the view_directv_tab_indicator layout through the data binding library and exposes its
 * LinearLayout as linear. The concrete subclass is produced by ViewDataBinding.inflateInternal or
 * bind for this layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public abstract class ViewDirectvTabIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linear;

  /**
   * linear arrives already resolved from the layout, and _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected ViewDirectvTabIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linear = linear;
  }

  @NonNull
  public static ViewDirectvTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDirectvTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding for it, attaching to root only if
    // attachToRoot is true.
    return ViewDataBinding.<ViewDirectvTabIndicatorBinding>inflateInternal(inflater, R.layout.view_directv_tab_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDirectvTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDirectvTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDirectvTabIndicatorBinding>inflateInternal(inflater, R.layout.view_directv_tab_indicator, null, false, component);
  }

  public static ViewDirectvTabIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDirectvTabIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is this class's own layout.
    return (ViewDirectvTabIndicatorBinding)bind(component, view, R.layout.view_directv_tab_indicator);
  }
}
