/*
 * Wraps a layout whose views are merged straight into a given parent, keeping only a root
 * reference and no child fields.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galvimex.directv.R;

/**
 * Binding for common_include_post_loader.
 */
public final class CommonIncludePostLoaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CommonIncludePostLoaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonIncludePostLoaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout has no root of its own: its views go straight into parent.
    inflater.inflate(R.layout.common_include_post_loader, parent);
    // The parent becomes the binding's root, since the merged views have no root of their own.
    return bind(parent);
  }

  @NonNull
  public static CommonIncludePostLoaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CommonIncludePostLoaderBinding((View) rootView);
  }
}
