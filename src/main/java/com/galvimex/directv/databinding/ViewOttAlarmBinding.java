/*
 * Holds the views of the OTT alarm layout: a LinearLayout root with a close ImageView and a site
 * TextView. inflate creates the layout and passes its root to bind. bind looks up each child by id
 * and fails with the resource name of the first one it cannot find.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

/**
 * Binding for view_ott_alarm.
 */
public final class ViewOttAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView site;

  private ViewOttAlarmBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView site) {
    this.rootView = rootView;
    this.close = close;
    this.site = site;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOttAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOttAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout's own LinearLayout, then added by hand;
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_ott_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOttAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewOttAlarmBinding((LinearLayout) rootView, close, site);
    }
    // id still holds the id looked up last, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
