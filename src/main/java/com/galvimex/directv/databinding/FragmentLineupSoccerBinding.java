/*
 * Inflates or wraps the soccer lineup layout and exposes its team header, home and away buttons,
 * formation row and player list as typed fields. Both inflate overloads end in bind, which looks
 * up each required child by id and either builds an instance or throws an exception naming the
 * first id it could not find. The layout root is itself a SwipeRefreshLayout, so rootView and
 * contentRefreshLayout end up referring to the same object.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentLineupSoccerBinding implements ViewBinding {
  /**
   * Set by bind from the same cast that fills contentRefreshLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button awayButton;

  @NonNull
  public final TextView coachName;

  /**
   * Never looked up by id: bind assigns the root view itself here, so this field and rootView are
   * one object.
   */
  @NonNull
  public final SwipeRefreshLayout contentRefreshLayout;

  @NonNull
  public final LinearLayout formations;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final RecyclerView playerList;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling here.
   */
  private FragmentLineupSoccerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button awayButton, @NonNull TextView coachName,
      @NonNull SwipeRefreshLayout contentRefreshLayout, @NonNull LinearLayout formations,
      @NonNull Button homeButton, @NonNull RecyclerView playerList, @NonNull ImageView teamLogo,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.awayButton = awayButton;
    this.coachName = coachName;
    this.contentRefreshLayout = contentRefreshLayout;
    this.formations = formations;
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
  public static FragmentLineupSoccerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineupSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only lets it resolve the root's layout
    // parameters, and attaching is done by hand below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_lineup_soccer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineupSoccerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so when a break leaves this block, id holds the
    // first absent view; lookups run in field order, so if both formations and teamName are
    // missing, formations is reported.
    missingId: {
      id = R.id.awayButton;
      Button awayButton = ViewBindings.findChildViewById(rootView, id);
      if (awayButton == null) {
        break missingId;
      }

      id = R.id.coachName;
      TextView coachName = ViewBindings.findChildViewById(rootView, id);
      if (coachName == null) {
        break missingId;
      }

      // A cast rather than a lookup: if the layout root is not a SwipeRefreshLayout this throws
      // ClassCastException instead of the missing-id error.
      SwipeRefreshLayout contentRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.formations;
      LinearLayout formations = ViewBindings.findChildViewById(rootView, id);
      if (formations == null) {
        break missingId;
      }

      id = R.id.homeButton;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentLineupSoccerBinding((SwipeRefreshLayout) rootView, awayButton, coachName,
          contentRefreshLayout, formations, homeButton, playerList, teamLogo, teamName);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, such as one
    // ending in :id/teamLogo, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
