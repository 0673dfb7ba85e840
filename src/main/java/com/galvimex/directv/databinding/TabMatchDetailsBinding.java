/*
 * Binds the tab_match_details layout and exposes its one TextView, text. No variables are bound,
 * so nothing updates the view automatically, and callers write to text themselves. Each inflate or
 * bind path ends in a ViewDataBinding call keyed by R.layout.tab_match_details, with the default
 * component filled in when none is given.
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

public abstract class TabMatchDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Passes root and field count to ViewDataBinding and keeps text so callers can reach it without
   * a lookup.
   */
  protected TabMatchDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static TabMatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabMatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params; the view is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<TabMatchDetailsBinding>inflateInternal(inflater, R.layout.tab_match_details, root, attachToRoot, component);
  }

  @NonNull
  public static TabMatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabMatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller is responsible for adding the returned root to a hierarchy.
    return ViewDataBinding.<TabMatchDetailsBinding>inflateInternal(inflater, R.layout.tab_match_details, null, false, component);
  }

  @NonNull
  public static TabMatchDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabMatchDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tab_match_details layout for this cast to succeed.
    return (TabMatchDetailsBinding)bind(component, view, R.layout.tab_match_details);
  }
}
