/*
 * Binds a layout inflated straight into a caller's container. inflate adds the loader layout's
 * content to parent, and bind then treats parent as the root, looking up the content loading
 * progress bar below it.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class IncludeLoaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgress;

  private IncludeLoaderBinding(@NonNull View rootView,
      @NonNull ContentLoadingProgressBar contentLoadingProgress) {
    this.rootView = rootView;
    this.contentLoadingProgress = contentLoadingProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here because the layout is attached to it immediately and it becomes
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated content joins it and no
    // separate root is kept.
    inflater.inflate(R.layout.include_loader, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeLoaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.content_loading_progress;
      ContentLoadingProgressBar contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      return new IncludeLoaderBinding(rootView, contentLoadingProgress);
    }
    // Reached only if the progress bar id is not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
