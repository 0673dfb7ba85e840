/*
 * Wraps the tablet home layout, a ConstraintLayout root with two FrameLayout containers, a
 * DirectvTabLayout, a ViewPager and a Guideline. inflate turns the layout resource into a view
 * tree, attaches it to a parent only on request, and passes it to bind. bind resolves each of the
 * five children by id in field order and throws as soon as one is missing. A returned binding
 * therefore has every field set.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.directv.R;
import com.galvimex.directv.view.tab.DirectvTabLayout;

public final class FragmentHomeTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held here; this class adds no content to this FrameLayout or to
   * matchCenterContainer.
   */
  @NonNull
  public final FrameLayout detailFragmentContainer;

  @NonNull
  public final DirectvTabLayout directvTabIndicator;

  @NonNull
  public final ViewPager homePager;

  @NonNull
  public final FrameLayout matchCenterContainer;

  /**
   * The Guideline is looked up like any other child, so a layout without it fails bind even though
   * a Guideline is not drawn.
   */
  @NonNull
  public final Guideline vertGuideline;

  private FragmentHomeTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailFragmentContainer,
      @NonNull DirectvTabLayout directvTabIndicator, @NonNull ViewPager homePager,
      @NonNull FrameLayout matchCenterContainer, @NonNull Guideline vertGuideline) {
    this.rootView = rootView;
    this.detailFragmentContainer = detailFragmentContainer;
    this.directvTabIndicator = directvTabIndicator;
    this.homePager = homePager;
    this.matchCenterContainer = matchCenterContainer;
    this.vertGuideline = vertGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; attaching to the parent below gives
    // the same tree with the right result type.
    View root = inflater.inflate(R.layout.fragment_home_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabletBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id is assigned before every lookup, so after a break it still holds the id that failed. For
    // example, it is R.id.homePager when only the pager is missing.
    missingId: {
      id = R.id.detailFragmentContainer;
      FrameLayout detailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.directv_tab_indicator;
      DirectvTabLayout directvTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (directvTabIndicator == null) {
        break missingId;
      }

      id = R.id.homePager;
      ViewPager homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      id = R.id.matchCenterContainer;
      FrameLayout matchCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchCenterContainer == null) {
        break missingId;
      }

      id = R.id.vertGuideline;
      Guideline vertGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vertGuideline == null) {
        break missingId;
      }

      return new FragmentHomeTabletBinding((ConstraintLayout) rootView, detailFragmentContainer,
          directvTabIndicator, homePager, matchCenterContainer, vertGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
