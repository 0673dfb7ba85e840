/*
 * Binds the activity_social_tablet layout: a bottom ad frame and two more content frames, all
 * under a LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up the
 * three frames in field order and returns the holder only when all exist; otherwise it throws
 * naming the first id not found.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class ActivitySocialTabletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomAdContainer;

  @NonNull
  public final FrameLayout facebookContainer;

  @NonNull
  public final FrameLayout twitterContainer;

  /**
   * All three frames are found through lookups by id, so none of them is the root itself.
   */
  private ActivitySocialTabletBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomAdContainer, @NonNull FrameLayout facebookContainer,
      @NonNull FrameLayout twitterContainer) {
    this.rootView = rootView;
    this.bottomAdContainer = bottomAdContainer;
    this.facebookContainer = facebookContainer;
    this.twitterContainer = twitterContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is then called on it.
    // Otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_social_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialTabletBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // With the ad frame and a later frame both absent, only bottom_ad_container is reported,
      // because it is looked up first.
      id = R.id.bottom_ad_container;
      FrameLayout bottomAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdContainer == null) {
        break missingId;
      }

      id = R.id.facebookContainer;
      FrameLayout facebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = R.id.twitterContainer;
      FrameLayout twitterContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitterContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups return views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySocialTabletBinding((LinearLayout) rootView, bottomAdContainer,
          facebookContainer, twitterContainer);
    }
    // For an absent last frame, the name ends in id/twitterContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
