/*
 * Gives typed access to the views of the activity_bitmovin layout: the player view, a logo frame,
 * the toolbar, the toolbar's frame and an interactive player container, all under a
 * ConstraintLayout root. The inflate methods build the view tree and pass it to bind. bind can
 * also be called on a tree that already exists. bind looks up each required child in field order
 * and builds the holder only when all five are present; otherwise it throws, naming the first
 * absent id.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitmovin.player.PlayerView;
import com.galvimex.directv.R;
import com.jalrelix.valora.widgets.core.ui.view.ValoraInteractiveConstraintLayout;

public final class ActivityBitmovinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView bitmovinPlayerView;

  @NonNull
  public final FrameLayout dtvLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ValoraInteractiveConstraintLayout valoraPlayerContainer;

  private ActivityBitmovinBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView bitmovinPlayerView, @NonNull FrameLayout dtvLogo,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer,
      @NonNull ValoraInteractiveConstraintLayout valoraPlayerContainer) {
    this.rootView = rootView;
    this.bitmovinPlayerView = bitmovinPlayerView;
    this.dtvLogo = dtvLogo;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.valoraPlayerContainer = valoraPlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBitmovinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBitmovinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the add happens below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_bitmovin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBitmovinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // id always holds the id currently being searched, so a null result reports exactly that id.
      // If both the logo and the toolbar are absent, only dtvLogo is named, because it is checked
      // first.
      id = R.id.bitmovinPlayerView;
      PlayerView bitmovinPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (bitmovinPlayerView == null) {
        break missingId;
      }

      id = R.id.dtvLogo;
      FrameLayout dtvLogo = ViewBindings.findChildViewById(rootView, id);
      if (dtvLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.valoraPlayerContainer;
      ValoraInteractiveConstraintLayout valoraPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (valoraPlayerContainer == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ActivityBitmovinBinding((ConstraintLayout) rootView, bitmovinPlayerView, dtvLogo,
          toolbar, toolbarContainer, valoraPlayerContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending in
    // id/toolbar_container when that frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
