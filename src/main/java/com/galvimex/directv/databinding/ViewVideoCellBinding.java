/*
 * Holds the ten views of the video cell layout, a merge layout whose children are placed into a
 * parent the caller supplies. inflate adds those children to parent and then binds parent itself,
 * so getRoot returns the caller's ViewGroup rather than a view of the layout. bind looks up the
 * children by id in a fixed order, from the away team logo to the versus text, and throws on the
 * first one it cannot find. The free indicator slot must hold a VideoFreeIndicator, since the
 * lookup result is assigned to that type.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;
import com.galvimex.directv.ui.live.VideoFreeIndicator;

/**
 * Binding for view_video_cell.
 */
public final class ViewVideoCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final TextView competition;

  @NonNull
  public final TextView date;

  @NonNull
  public final VideoFreeIndicator freeIndicator;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView overlay;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versus;

  private ViewVideoCellBinding(@NonNull View rootView, @NonNull ImageView awayTeamLogo, @NonNull TextView competition, @NonNull TextView date, @NonNull VideoFreeIndicator freeIndicator, @NonNull ImageView homeTeamLogo, @NonNull ImageView logo, @NonNull ImageView overlay, @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull TextView versus) {
    this.rootView = rootView;
    this.awayTeamLogo = awayTeamLogo;
    this.competition = competition;
    this.date = date;
    this.freeIndicator = freeIndicator;
    this.homeTeamLogo = homeTeamLogo;
    this.logo = logo;
    this.overlay = overlay;
    this.thumbnail = thumbnail;
    this.title = title;
    this.versus = versus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCellBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time; without a parent the merge layout has
    // nowhere to go, so this fails early with a NullPointerException named "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout has no root of its own: its views go straight into parent.
    inflater.inflate(R.layout.view_video_cell, parent);
    // Each call adds another set of the layout's children to parent.
    return bind(parent);
  }

  @NonNull
  public static ViewVideoCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.away_team_logo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.competition;
      TextView competition = ViewBindings.findChildViewById(rootView, id);
      if (competition == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.free_indicator;
      // If the view with this id is not a VideoFreeIndicator, the assignment fails with
      // ClassCastException rather than taking the break path.
      VideoFreeIndicator freeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (freeIndicator == null) {
        break missingId;
      }

      id = R.id.home_team_logo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.overlay;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.versus;
      TextView versus = ViewBindings.findChildViewById(rootView, id);
      if (versus == null) {
        break missingId;
      }

      // rootView is stored as given; after inflate it is the parent, so the binding's root also
      // contains whatever else parent holds.
      return new ViewVideoCellBinding((View) rootView, awayTeamLogo, competition, date, freeIndicator, homeTeamLogo, logo, overlay, thumbnail, title, versus);
    }
    // Reports the first absent view in lookup order; if both date and logo are absent, the message
    // names date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
