/*
 * Gives typed access to the login button and close icon of a popup whose root is a
 * ConstraintLayout. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up button_login first, then close, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

/**
 * Binding for fragment_ott_inactive_popup.
 */
public final class FragmentOttInactivePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ImageView close;

  private FragmentOttInactivePopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin, @NonNull ImageView close) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOttInactivePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOttInactivePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout params. A true
    // attachToParent with a null parent makes the next addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ott_inactive_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOttInactivePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.button_login;
      // If button_login is absent, the close lookup never runs, so the message names only
      // button_login even when both are gone.
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Reached once both views are found. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new FragmentOttInactivePopupBinding((ConstraintLayout) rootView, buttonLogin, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
