/*
 * Binds the views of the login popup layout to typed fields so callers can reach them without
 * searching the view tree. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up the ten child views by id in a fixed order and stops at the first one it cannot find. A
 * successful bind hands the root and every child to the private constructor, so each public field
 * is set once and never changes; a failed bind throws instead of returning a partial object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentLoginPopupBinding implements ViewBinding {
  @NonNull
  public final TextView buttonLogin;

  @NonNull
  public final TextView buttonRegister;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView loginAccount;

  @NonNull
  public final LinearLayout loginFrame;

  @NonNull
  public final TextView loginSocialSession;

  @NonNull
  public final LinearLayout registerFrame;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * Exposed only through getRoot, the method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentLoginPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonLogin, @NonNull TextView buttonRegister, @NonNull ImageView close,
      @NonNull TextView customer, @NonNull TextView loginAccount,
      @NonNull LinearLayout loginFrame, @NonNull TextView loginSocialSession,
      @NonNull LinearLayout registerFrame, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.close = close;
    this.customer = customer;
    this.loginAccount = loginAccount;
    this.loginFrame = loginFrame;
    this.loginSocialSession = loginSocialSession;
    this.registerFrame = registerFrame;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's container-dependent attributes, such as its layout sizes, are
    // not turned into layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout params that fit it. Attaching is always
    // left false here and done by hand below, so this call yields the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_login_popup, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls to the error path below, where
    // id still holds the failed lookup. For example, a layout with no close view leaves id at
    // R.id.close.
    missingId: {
      id = R.id.button_login;
      TextView buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_register;
      TextView buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.customer;
      TextView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.login_account;
      TextView loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_frame;
      LinearLayout loginFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginFrame == null) {
        break missingId;
      }

      id = R.id.login_social_session;
      TextView loginSocialSession = ViewBindings.findChildViewById(rootView, id);
      if (loginSocialSession == null) {
        break missingId;
      }

      id = R.id.register_frame;
      LinearLayout registerFrame = ViewBindings.findChildViewById(rootView, id);
      if (registerFrame == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoginPopupBinding((ConstraintLayout) rootView, buttonLogin, buttonRegister,
          close, customer, loginAccount, loginFrame, loginSocialSession, registerFrame, separator,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, so the message names exactly which
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
