/*
 * Binds the activity_league_detail layout: a floating action menu, the league's icon and name, a
 * tab layout and a view pager under a FrameLayout root. inflate builds the tree and delegates to
 * bind. bind checks the five children in field order and returns the holder only if all exist. The
 * first null lookup ends the search, and its id is reported in the exception.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionMenu;
import com.galvimex.directv.R;
import com.galvimex.directv.view.tab.DirectvTabLayout;

public final class ActivityLeagueDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final ImageView leagueIcon;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final DirectvTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLeagueDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionMenu fabMenu, @NonNull ImageView leagueIcon,
      @NonNull TextView leagueName, @NonNull DirectvTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fabMenu = fabMenu;
    this.leagueIcon = leagueIcon;
    this.leagueName = leagueName;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. It must be non-null whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_league_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // Order matters for the error message: if the menu and the pager are both absent, only
      // fab_menu is reported, because it is searched first.
      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.league_icon;
      ImageView leagueIcon = ViewBindings.findChildViewById(rootView, id);
      if (leagueIcon == null) {
        break missingId;
      }

      id = R.id.league_name;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DirectvTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five children were found. A non-FrameLayout root throws
      // ClassCastException here.
      return new ActivityLeagueDetailBinding((FrameLayout) rootView, fabMenu, leagueIcon,
          leagueName, tabLayout, viewPager);
    }
    // id still holds the lookup that failed. An absent league name gives a resource name ending in
    // id/league_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
