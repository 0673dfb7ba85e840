/*
 * Wraps the loading row of the favourites list. Its layout is a single ProgressBar with no
 * children, so the root itself is the loader.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvimex.directv.R;

public final class FavoritsItemLoaderBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar loader;

  private FavoritsItemLoaderBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritsItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritsItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the parent's layout params apply. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.favorits_item_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritsItemLoaderBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with a message instead of failing later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loader and rootView are the same object. A root that is not a ProgressBar throws
    // ClassCastException here.
    ProgressBar loader = (ProgressBar) rootView;

    return new FavoritsItemLoaderBinding((ProgressBar) rootView, loader);
  }
}
