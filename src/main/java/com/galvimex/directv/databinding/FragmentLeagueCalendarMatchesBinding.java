/*
 * Wraps the league calendar matches layout: a LinearLayout root with a header LinearLayout, the
 * prevDay and nextDay images, a calendar button image, a title, a no-data text and a RecyclerView.
 * inflate builds the tree from the layout resource, optionally adds it to a parent, and calls
 * bind. bind looks up all seven children by id one after another and fails on the first absent
 * one, so every field of a returned instance is non-null.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentLeagueCalendarMatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCalendar;

  @NonNull
  public final TextView calendarDayTitle;

  /**
   * This is a plain LinearLayout looked up by the id match_day_header. The league matches layout
   * uses the same id for a MatchdayHeader, so each binding casts the view to its own type.
   */
  @NonNull
  public final LinearLayout matchDayHeader;

  @NonNull
  public final ImageView nextDay;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ImageView prevDay;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private FragmentLeagueCalendarMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCalendar, @NonNull TextView calendarDayTitle,
      @NonNull LinearLayout matchDayHeader, @NonNull ImageView nextDay,
      @NonNull TextView noDataText, @NonNull ImageView prevDay, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.calendarDayTitle = calendarDayTitle;
    this.matchDayHeader = matchDayHeader;
    this.nextDay = nextDay;
    this.noDataText = noDataText;
    this.prevDay = prevDay;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueCalendarMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueCalendarMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, while false defers the attach
    // to the code below.
    View root = inflater.inflate(R.layout.fragment_league_calendar_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueCalendarMatchesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Each failed check jumps past the constructor call to the error code, with id left at the
    // view that was missing. For example, it is R.id.noDataText if the first four lookups succeed
    // and that one fails.
    missingId: {
      id = R.id.btnCalendar;
      ImageView btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.calendarDayTitle;
      TextView calendarDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayTitle == null) {
        break missingId;
      }

      id = R.id.match_day_header;
      LinearLayout matchDayHeader = ViewBindings.findChildViewById(rootView, id);
      if (matchDayHeader == null) {
        break missingId;
      }

      id = R.id.nextDay;
      ImageView nextDay = ViewBindings.findChildViewById(rootView, id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.prevDay;
      ImageView prevDay = ViewBindings.findChildViewById(rootView, id);
      if (prevDay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; the child lookups above do
      // not check the root's type.
      return new FragmentLeagueCalendarMatchesBinding((LinearLayout) rootView, btnCalendar,
          calendarDayTitle, matchDayHeader, nextDay, noDataText, prevDay, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
