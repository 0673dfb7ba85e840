/*
 * Holds the splash layout's root FrameLayout, WebView and ad hint TextView. Both inflate overloads
 * end in bind, which finds each required view by id and either builds the binding or throws naming
 * the first missing id.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

/**
 * Binding for activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView adHint;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull TextView adHint) {
    this.rootView = rootView;
    this.webView = webView;
    this.adHint = adHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind gets the layout root rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // Views are checked in order, so id holds the first one not found.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.ad_hint;
      TextView adHint = ViewBindings.findChildViewById(rootView, id);
      if (adHint == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, webView, adHint);
    }
    // Turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
