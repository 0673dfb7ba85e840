/*
 * Wraps the league matches layout, a LinearLayout root with a MatchdayHeader and a RecyclerView.
 * inflate creates the tree from the layout resource, adds it to a parent only on request, and
 * calls bind. bind finds both children by id and throws if either is missing.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;
import com.galvimex.directv.view.header.MatchdayHeader;

public final class FragmentLeagueMatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MatchdayHeader, so the view found under match_day_header must be that type. A view
   * of another type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MatchdayHeader matchDayHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLeagueMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull MatchdayHeader matchDayHeader, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.matchDayHeader = matchDayHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_league_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueMatchesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.match_day_header;
      MatchdayHeader matchDayHeader = ViewBindings.findChildViewById(rootView, id);
      if (matchDayHeader == null) {
        break missingId;
      }

      // Uses the recycler_view id, not the recyclerView id that the calendar layouts use, so the
      // layout must define the list under this name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLeagueMatchesBinding((LinearLayout) rootView, matchDayHeader, recyclerView);
    }
    // For a missing header this yields a resource name ending in id/match_day_header, which goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
