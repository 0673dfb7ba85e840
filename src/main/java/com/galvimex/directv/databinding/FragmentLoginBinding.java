/*
 * Binds the sign-in form layout, whose LinearLayout root holds a country spinner, email and
 * password inputs with their titles, a show-password icon, a logo container and several text
 * actions. All sixteen child views are required. Both inflate overloads end in bind, which looks
 * each child up by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id not found. The root is cast to LinearLayout only after
 * every lookup has succeeded.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final FrameLayout dtvLogo;

  /**
   * The binding stores only view references; any typed email text lives in this EditText, not in
   * the binding.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView help;

  /**
   * Holds the password text in the view itself; the binding keeps no copy of it.
   */
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView registration;

  @NonNull
  public final TextView registrationAction;

  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way in; every argument has already been checked non-null there.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull Spinner countrySpinner, @NonNull TextView countryTitle, @NonNull FrameLayout dtvLogo,
      @NonNull EditText emailInput, @NonNull TextView emailTitle, @NonNull TextView forgotPassword,
      @NonNull TextView help, @NonNull EditText passwordInput, @NonNull TextView passwordTitle,
      @NonNull TextView registration, @NonNull TextView registrationAction,
      @NonNull ConstraintLayout scrollView, @NonNull ImageView showPassword,
      @NonNull TextView signIn, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.countrySpinner = countrySpinner;
    this.countryTitle = countryTitle;
    this.dtvLogo = dtvLogo;
    this.emailInput = emailInput;
    this.emailTitle = emailTitle;
    this.forgotPassword = forgotPassword;
    this.help = help;
    this.passwordInput = passwordInput;
    this.passwordTitle = passwordTitle;
    this.registration = registration;
    this.registrationAction = registrationAction;
    this.scrollView = scrollView;
    this.showPassword = showPassword;
    this.signIn = signIn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done explicitly below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first, so leaving this block by break leaves id naming the view
    // that was absent.
    missingId: {
      id = R.id.close;
      // The lookup is generic, so the result is cast to the declared type at this assignment; a
      // view with this id but another class throws ClassCastException instead of taking the
      // missing-id path.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Lookup order decides the reported id: if both country_spinner and email_input were absent,
      // only country_spinner appears in the message.
      id = R.id.country_spinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.dtvLogo;
      FrameLayout dtvLogo = ViewBindings.findChildViewById(rootView, id);
      if (dtvLogo == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.registrationAction;
      TextView registrationAction = ViewBindings.findChildViewById(rootView, id);
      if (registrationAction == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Declared as ConstraintLayout, so the layout element with this id must be a
      // ConstraintLayout or subclass, whatever the field name suggests.
      ConstraintLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_password;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all sixteen views were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only here; a root that is not a LinearLayout fails with
      // ClassCastException at this point.
      return new FragmentLoginBinding((LinearLayout) rootView, close, countrySpinner, countryTitle,
          dtvLogo, emailInput, emailTitle, forgotPassword, help, passwordInput, passwordTitle,
          registration, registrationAction, scrollView, showPassword, signIn, title);
    }
    // Converts the saved id into a package:type/entry name, such as one ending in :id/sign_in, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
