/*
 * Entry point for the list_item_match_preview_last_matches_info layout, bound to a single
 * PreviousMatch. Every static factory ends in ViewDataBinding, either inflating this layout by
 * resource id or attaching to an existing view of it. Each returns the concrete binding, which
 * callers feed with setItem and query with getItem.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.soccer.PreviousMatch;

/**
 * Binding for the list_item_match_preview_last_matches_info layout.
 */
public abstract class ListItemMatchPreviewLastMatchesInfoBinding extends ViewDataBinding {
  /**
   * Last PreviousMatch set, or null before any setItem.
   */
  @Bindable
  protected PreviousMatch mItem;

  protected ListItemMatchPreviewLastMatchesInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * In the implementation, setting the value only schedules a rebind; the view changes on the next
   * binding pass.
   */
  public abstract void setItem(@Nullable PreviousMatch item);

  @Nullable
  public PreviousMatch getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMatchPreviewLastMatchesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewLastMatchesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMatchPreviewLastMatchesInfoBinding>inflateInternal(inflater, R.layout.list_item_match_preview_last_matches_info, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMatchPreviewLastMatchesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewLastMatchesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must add the root view to a hierarchy.
    return ViewDataBinding.<ListItemMatchPreviewLastMatchesInfoBinding>inflateInternal(inflater, R.layout.list_item_match_preview_last_matches_info, null, false, component);
  }

  @NonNull
  public static ListItemMatchPreviewLastMatchesInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewLastMatchesInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to bind an already inflated view, which must come from this layout.
    return (ListItemMatchPreviewLastMatchesInfoBinding)bind(component, view, R.layout.list_item_match_preview_last_matches_info);
  }
}
