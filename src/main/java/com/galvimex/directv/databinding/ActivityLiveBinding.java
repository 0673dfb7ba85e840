/*
 * Binds the activity_live layout: a frame that holds child fragments and an alarm view, both under
 * a FrameLayout root. inflate builds the view tree and passes it to bind. bind finds the two
 * children by id, container first, and either returns the holder or throws naming the first child
 * that is absent.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;
import com.galvimex.directv.view.ott.OttAlarmView;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the root found by id, distinct from the root itself, unlike the match center
   * binding where the two are one view.
   */
  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final OttAlarmView ottAlarmView;

  private ActivityLiveBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull OttAlarmView ottAlarmView) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.ottAlarmView = ottAlarmView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it. Otherwise
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // With both views absent, only child_fragment_container is reported, because it is checked
      // first and the block is left at the first null.
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ott_alarm_view;
      OttAlarmView ottAlarmView = ViewBindings.findChildViewById(rootView, id);
      if (ottAlarmView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires a FrameLayout root.
      return new ActivityLiveBinding((FrameLayout) rootView, childFragmentContainer, ottAlarmView);
    }
    // For an absent alarm view, the name ends in id/ott_alarm_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
