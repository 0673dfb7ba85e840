/*
 * Gives typed access to the views of the fragment_photo_details layout: a loading progress bar, a
 * floating action button, an image and a scale container, held alongside the FrameLayout root.
 * inflate creates the tree and hands it to bind. bind finds each child by id in that order and
 * builds the object only when none is missing.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_photo_details.
 */
public final class FragmentPhotoDetailsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to FrameLayout; a root of another type throws
   * ClassCastException before any object is built.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar contentLoadingProgress;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout scaleContainer;

  private FragmentPhotoDetailsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar contentLoadingProgress, @NonNull FloatingActionButton fab, @NonNull ImageView img, @NonNull FrameLayout scaleContainer) {
    this.rootView = rootView;
    this.contentLoadingProgress = contentLoadingProgress;
    this.fab = fab;
    this.img = img;
    this.scaleContainer = scaleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, and the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. Attaching
    // is done afterwards with addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_photo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.content_loading_progress;
      ProgressBar contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.scale_container;
      FrameLayout scaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scaleContainer == null) {
        break missingId;
      }

      return new FragmentPhotoDetailsBinding((FrameLayout) rootView, contentLoadingProgress, fab, img, scaleContainer);
    }
    // For example, if the image is absent the first two lookups pass, id holds R.id.img at the
    // break, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
