/*
 * Gives typed, final references to the views of the tablet soccer match preview layout: a
 * ConstraintLayout root holding two frames, a web view and three guidelines. Both inflate
 * overloads end in bind, which can also be called on a view inflated elsewhere. bind resolves each
 * required id below the root and builds the holder only when all six are found; otherwise it
 * throws.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentSoccerMatchDetailsPreviewTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final Guideline horGuideline;

  @NonNull
  public final WebView prematchValoraWebView;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final Guideline vertGuidelineLeft;

  @NonNull
  public final Guideline vertGuidelineRight;

  private FragmentSoccerMatchDetailsPreviewTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout header, @NonNull Guideline horGuideline,
      @NonNull WebView prematchValoraWebView, @NonNull FrameLayout preview,
      @NonNull Guideline vertGuidelineLeft, @NonNull Guideline vertGuidelineRight) {
    this.rootView = rootView;
    this.header = header;
    this.horGuideline = horGuideline;
    this.prematchValoraWebView = prematchValoraWebView;
    this.preview = preview;
    this.vertGuidelineLeft = vertGuidelineLeft;
    this.vertGuidelineRight = vertGuidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoccerMatchDetailsPreviewTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached, so the
    // caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoccerMatchDetailsPreviewTabletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching, so
    // bind always receives the inflated root rather than the parent; attachToParent true with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_soccer_match_details_preview_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoccerMatchDetailsPreviewTabletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view; for
    // example, if the web view is absent, id is R.id.prematch_valora_web_view and the message ends
    // with that resource's full name.
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.horGuideline;
      Guideline horGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horGuideline == null) {
        break missingId;
      }

      id = R.id.prematch_valora_web_view;
      WebView prematchValoraWebView = ViewBindings.findChildViewById(rootView, id);
      if (prematchValoraWebView == null) {
        break missingId;
      }

      id = R.id.preview;
      FrameLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.vertGuidelineLeft;
      Guideline vertGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (vertGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.vertGuidelineRight;
      Guideline vertGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (vertGuidelineRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentSoccerMatchDetailsPreviewTabletBinding((ConstraintLayout) rootView, header,
          horGuideline, prematchValoraWebView, preview, vertGuidelineLeft, vertGuidelineRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
