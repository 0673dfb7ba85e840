/*
 * Gives typed, final references to the views of the tablet soccer match details layout: a
 * ConstraintLayout root with header, lineup, stats and timeline frames, a timeline container, a
 * web view and three guidelines. Every holder is built by bind, called either directly on an
 * existing view or from the inflate overloads. bind checks the nine ids in declaration order and
 * returns a holder only when all of them are found.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentSoccerMatchDetailsTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final Guideline horGuideline;

  @NonNull
  public final FrameLayout lineup;

  @NonNull
  public final FrameLayout stats;

  @NonNull
  public final FrameLayout timeline;

  @NonNull
  public final LinearLayout timelineContainer;

  @NonNull
  public final WebView valoraWebView;

  @NonNull
  public final Guideline vertGuidelineLeft;

  @NonNull
  public final Guideline vertGuidelineRight;

  /**
   * Private, so every instance comes from bind after its null checks; rootView is kept apart from
   * the public fields and is exposed only through getRoot.
   */
  private FragmentSoccerMatchDetailsTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout header, @NonNull Guideline horGuideline, @NonNull FrameLayout lineup,
      @NonNull FrameLayout stats, @NonNull FrameLayout timeline,
      @NonNull LinearLayout timelineContainer, @NonNull WebView valoraWebView,
      @NonNull Guideline vertGuidelineLeft, @NonNull Guideline vertGuidelineRight) {
    this.rootView = rootView;
    this.header = header;
    this.horGuideline = horGuideline;
    this.lineup = lineup;
    this.stats = stats;
    this.timeline = timeline;
    this.timelineContainer = timelineContainer;
    this.valoraWebView = valoraWebView;
    this.vertGuidelineLeft = vertGuidelineLeft;
    this.vertGuidelineRight = vertGuidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoccerMatchDetailsTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout parameters; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoccerMatchDetailsTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here; attaching is done by addView so
    // that bind gets the layout root, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_soccer_match_details_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoccerMatchDetailsTabletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups stop at the first null and leave id set to that view; if lineup and stats were both
    // absent, only lineup is reported, since the stats lookup never runs.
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

      id = R.id.lineup;
      FrameLayout lineup = ViewBindings.findChildViewById(rootView, id);
      if (lineup == null) {
        break missingId;
      }

      id = R.id.stats;
      FrameLayout stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.timeline;
      FrameLayout timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // The timeline container is a LinearLayout, unlike the timeline frame above; a view with
      // this id of another type would make the assignment fail with ClassCastException instead of
      // breaking out.
      id = R.id.timeline_container;
      LinearLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      id = R.id.valora_web_view;
      WebView valoraWebView = ViewBindings.findChildViewById(rootView, id);
      if (valoraWebView == null) {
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

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentSoccerMatchDetailsTabletBinding((ConstraintLayout) rootView, header,
          horGuideline, lineup, stats, timeline, timelineContainer, valoraWebView, vertGuidelineLeft,
          vertGuidelineRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
