/*
 * Wraps the baseball lineup layout, whose root is a SwipeRefreshLayout holding away and home
 * buttons, a team logo, a team name and a player RecyclerView. inflate builds the tree from the
 * layout resource, optionally attaches it to a parent, and calls bind. bind looks up the five
 * children by id, stops at the first missing one, and otherwise builds the holder. The refresh
 * layout is not looked up; it is taken from the root.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentLineupBaseballBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton awayButton;

  /**
   * Always the same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final SwipeRefreshLayout contentRefreshLayout;

  @NonNull
  public final AppCompatButton homeButton;

  @NonNull
  public final RecyclerView playerList;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  private FragmentLineupBaseballBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton awayButton, @NonNull SwipeRefreshLayout contentRefreshLayout,
      @NonNull AppCompatButton homeButton, @NonNull RecyclerView playerList,
      @NonNull ImageView teamLogo, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.awayButton = awayButton;
    this.contentRefreshLayout = contentRefreshLayout;
    this.homeButton = homeButton;
    this.playerList = playerList;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineupBaseballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineupBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; attaching it below keeps that return value.
    View root = inflater.inflate(R.layout.fragment_lineup_baseball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineupBaseballBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // If only playerList is missing, awayButton and homeButton pass, the cast succeeds, and the
    // error names playerList.
    missingId: {
      id = R.id.awayButton;
      AppCompatButton awayButton = ViewBindings.findChildViewById(rootView, id);
      if (awayButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a SwipeRefreshLayout. It runs after
      // the awayButton lookup, so a missing awayButton is reported first.
      SwipeRefreshLayout contentRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.homeButton;
      AppCompatButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.playerList;
      RecyclerView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // rootView and contentRefreshLayout receive the same view, cast twice.
      return new FragmentLineupBaseballBinding((SwipeRefreshLayout) rootView, awayButton,
          contentRefreshLayout, homeButton, playerList, teamLogo, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
