/*
 * Wraps the activity_soccer_match_details layout, whose root FrameLayout doubles as the child
 * fragment container, so bind performs no id lookups. inflate builds the view tree and gives its
 * root to bind.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvimex.directv.R;

public final class ActivitySoccerMatchDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  private ActivitySoccerMatchDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout childFragmentContainer) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoccerMatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoccerMatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView. parent otherwise only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_soccer_match_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoccerMatchDetailsBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so the root is checked here and
    // rejected with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Container and root are the same view, so both fields refer to it. A root of another type
    // throws ClassCastException.
    FrameLayout childFragmentContainer = (FrameLayout) rootView;

    return new ActivitySoccerMatchDetailsBinding((FrameLayout) rootView, childFragmentContainer);
  }
}
