/*
 * Holds typed references to a button and a close icon under a LinearLayout root. Every inflate
 * path ends in bind, which checks the button first and the close icon second. On the first absent
 * view it throws a NullPointerException carrying that view's resource name.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

/**
 * Binding for dtv_dialog_sunset.
 */
public final class DtvDialogSunsetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView close;

  private DtvDialogSunsetBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull ImageView close) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DtvDialogSunsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DtvDialogSunsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the inflater use parent for layout params without
    // adding the view. Adding is done below and fails with a NullPointerException if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.dtv_dialog_sunset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtvDialogSunsetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.button;
      // A missing button ends binding at once, so the close lookup is skipped and only button is
      // named.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Built only after both lookups succeed. A root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new DtvDialogSunsetBinding((LinearLayout) rootView, button, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
