/*
 * Holds the views of the league row in the favourites list, using view binding with no data
 * expressions. inflate builds the favorits_item_league layout and hands its root to bind. bind
 * looks up five child views by id and stops at the first missing one with a NullPointerException
 * naming that id's resource. The root must be a FrameLayout, because bind casts it.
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

import com.galvimex.directv.R;

public final class FavoritsItemLeagueBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's top-level FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView leagueIcon;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final ImageView star;

  @NonNull
  public final FrameLayout starContainer;

  private FavoritsItemLeagueBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView leagueIcon, @NonNull TextView leagueName, @NonNull ImageView star,
      @NonNull FrameLayout starContainer) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.leagueIcon = leagueIcon;
    this.leagueName = leagueName;
    this.star = star;
    this.starContainer = starContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static FavoritsItemLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritsItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach false, even when a parent is given, so the parent still
    // supplies layout params while the explicit addView below does the attaching. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.favorits_item_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritsItemLeagueBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order, and id always holds the id of the view just sought, so after a
    // break it names the missing one. Example: if arrow and leagueIcon are found but leagueName is
    // not, the exception names leagueName's resource.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.leagueIcon;
      ImageView leagueIcon = ViewBindings.findChildViewById(rootView, id);
      if (leagueIcon == null) {
        break missingId;
      }

      id = R.id.leagueName;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.starContainer;
      FrameLayout starContainer = ViewBindings.findChildViewById(rootView, id);
      if (starContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The FrameLayout cast throws
      // ClassCastException for any other root type.
      return new FavoritsItemLeagueBinding((FrameLayout) rootView, arrow, leagueIcon, leagueName,
          star, starContainer);
    }
    // getResourceName turns the numeric id into its full package, type and name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
