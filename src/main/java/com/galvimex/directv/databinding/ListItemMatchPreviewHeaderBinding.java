/*
 * Typed wrapper around the list_item_match_preview_header layout, whose one variable is a
 * MatchPreviewAdapter.Header. Every static inflate and bind overload passes this layout's resource
 * id to ViewDataBinding, which creates the concrete subclass. Data then flows in through setItem
 * and can be read back with getItem.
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
import com.galvimex.directv.ui.matchcenter.match.preview.MatchPreviewAdapter;

/**
 * Binding for the list_item_match_preview_header layout.
 */
public abstract class ListItemMatchPreviewHeaderBinding extends ViewDataBinding {
  /**
   * Holds the header last given to setItem; it stays null until the first call.
   */
  @Bindable
  protected MatchPreviewAdapter.Header mItem;

  protected ListItemMatchPreviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the header, sets a dirty bit and asks for a rebind; a null header
   * leaves the label with null text.
   */
  public abstract void setItem(@Nullable MatchPreviewAdapter.Header item);

  @Nullable
  public MatchPreviewAdapter.Header getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMatchPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout parameters and, with attachToRoot true,
    // also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMatchPreviewHeaderBinding>inflateInternal(inflater, R.layout.list_item_match_preview_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMatchPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached.
    return ViewDataBinding.<ListItemMatchPreviewHeaderBinding>inflateInternal(inflater, R.layout.list_item_match_preview_header, null, false, component);
  }

  @NonNull
  public static ListItemMatchPreviewHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from list_item_match_preview_header.
    return (ListItemMatchPreviewHeaderBinding)bind(component, view, R.layout.list_item_match_preview_header);
  }
}
