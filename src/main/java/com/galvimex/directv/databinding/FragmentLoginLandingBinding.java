/*
 * Binds the login landing layout, whose LinearLayout root holds text actions, three image icons,
 * client and non-client texts with two separator views, a PostLoader and scroll containers. All
 * eighteen children are required. bind looks each one up by id in field order and throws a
 * NullPointerException naming the first missing one; otherwise it casts the root and passes every
 * view to the private constructor. Both inflate overloads end in bind, so each way of creating
 * this binding applies the same checks.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;
import com.galvimex.directv.view.PostLoader;

public final class FragmentLoginLandingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessContent;

  @NonNull
  public final ImageView apple;

  @NonNull
  public final TextView client;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout dtvLogo;

  @NonNull
  public final TextView exclusiveContent;

  @NonNull
  public final ImageView fb;

  @NonNull
  public final ImageView google;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView notAClient;

  /**
   * Typed as plain View, so any view class with this id is accepted; bind checks only that it
   * exists.
   */
  @NonNull
  public final View notClientSeparatorLeft;

  @NonNull
  public final View notClientSeparatorRight;

  /**
   * A custom view type; the lookup result is cast to PostLoader, so the layout element must be
   * that class or a subclass.
   */
  @NonNull
  public final PostLoader postLoader;

  @NonNull
  public final FrameLayout scrollContainer;

  /**
   * Declared as ConstraintLayout, so the element with this id must be one, despite the field name.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only caller; all eighteen references arrive already checked non-null.
   */
  private FragmentLoginLandingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessContent, @NonNull ImageView apple, @NonNull TextView client,
      @NonNull ImageView close, @NonNull FrameLayout dtvLogo, @NonNull TextView exclusiveContent,
      @NonNull ImageView fb, @NonNull ImageView google, @NonNull TextView help,
      @NonNull TextView notAClient, @NonNull View notClientSeparatorLeft,
      @NonNull View notClientSeparatorRight, @NonNull PostLoader postLoader,
      @NonNull FrameLayout scrollContainer, @NonNull ConstraintLayout scrollView,
      @NonNull TextView signIn, @NonNull TextView skip, @NonNull TextView title) {
    this.rootView = rootView;
    this.accessContent = accessContent;
    this.apple = apple;
    this.client = client;
    this.close = close;
    this.dtvLogo = dtvLogo;
    this.exclusiveContent = exclusiveContent;
    this.fb = fb;
    this.google = google;
    this.help = help;
    this.notAClient = notAClient;
    this.notClientSeparatorLeft = notClientSeparatorLeft;
    this.notClientSeparatorRight = notClientSeparatorRight;
    this.postLoader = postLoader;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.signIn = signIn;
    this.skip = skip;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only provides layout parameters, and a true
    // attachToParent needs a non-null parent for the explicit addView.
    View root = inflater.inflate(R.layout.fragment_login_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginLandingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each required lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.access_content;
      // Returns null when no view under rootView carries this id, which is what sends control to
      // the throw below.
      TextView accessContent = ViewBindings.findChildViewById(rootView, id);
      if (accessContent == null) {
        break missingId;
      }

      id = R.id.apple;
      ImageView apple = ViewBindings.findChildViewById(rootView, id);
      if (apple == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dtvLogo;
      FrameLayout dtvLogo = ViewBindings.findChildViewById(rootView, id);
      if (dtvLogo == null) {
        break missingId;
      }

      id = R.id.exclusive_content;
      TextView exclusiveContent = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveContent == null) {
        break missingId;
      }

      // Order matters for errors: if fb and skip were both absent, the message names fb because
      // its lookup comes first.
      id = R.id.fb;
      ImageView fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.google;
      ImageView google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.not_a_client;
      TextView notAClient = ViewBindings.findChildViewById(rootView, id);
      if (notAClient == null) {
        break missingId;
      }

      id = R.id.not_client_separator_left;
      // Looked up as a plain View, so only absence can fail here, never a type mismatch.
      View notClientSeparatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (notClientSeparatorLeft == null) {
        break missingId;
      }

      id = R.id.not_client_separator_right;
      View notClientSeparatorRight = ViewBindings.findChildViewById(rootView, id);
      if (notClientSeparatorRight == null) {
        break missingId;
      }

      id = R.id.post_loader;
      // The generic lookup casts at this assignment; a view with this id but a different class
      // throws ClassCastException, not the missing-id exception.
      PostLoader postLoader = ViewBindings.findChildViewById(rootView, id);
      if (postLoader == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      FrameLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ConstraintLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups succeed; a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new FragmentLoginLandingBinding((LinearLayout) rootView, accessContent, apple, client,
          close, dtvLogo, exclusiveContent, fb, google, help, notAClient, notClientSeparatorLeft,
          notClientSeparatorRight, postLoader, scrollContainer, scrollView, signIn, skip, title);
    }
    // Resolves the saved id into a package:type/entry name, such as one ending in :id/post_loader,
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
