/*
 * Binds a screen whose root is a DrawerLayout holding a toolbar with two icon buttons, a logo and
 * a frame for content. bind looks up five children in turn and reports the first one absent. The
 * drawer itself is not looked up, because the root view is the drawer. Both inflate overloads go
 * through bind, and bind can also wrap a view that was inflated elsewhere.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;
import com.galvimex.directv.view.ToolbarIconView;

/**
 * Binding for base_drawer_activity.
 */
public final class BaseDrawerActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ToolbarIconView btnLiveMatches;

  @NonNull
  public final ToolbarIconView btnLiveVideos;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView dtvLogo;

  @NonNull
  public final Toolbar toolbar;

  private BaseDrawerActivityBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull ToolbarIconView btnLiveMatches, @NonNull ToolbarIconView btnLiveVideos, @NonNull FrameLayout contentContainer, @NonNull ImageView dtvLogo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.btnLiveMatches = btnLiveMatches;
    this.btnLiveVideos = btnLiveVideos;
    this.contentContainer = contentContainer;
    this.dtvLogo = dtvLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDrawerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done by hand. That step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_drawer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDrawerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so with both toolbar buttons missing only btn_live_matches is
      // named in the exception.
      id = R.id.btn_live_matches;
      ToolbarIconView btnLiveMatches = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMatches == null) {
        break missingId;
      }

      id = R.id.btn_live_videos;
      ToolbarIconView btnLiveVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveVideos == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dtv_logo;
      ImageView dtvLogo = ViewBindings.findChildViewById(rootView, id);
      if (dtvLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout twice, once for getRoot and once for drawerLayout. Any
      // other root type throws ClassCastException here.
      return new BaseDrawerActivityBinding((DrawerLayout) rootView, (DrawerLayout) rootView, btnLiveMatches, btnLiveVideos, contentContainer, dtvLogo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
