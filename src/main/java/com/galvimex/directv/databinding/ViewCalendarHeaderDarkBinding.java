/*
 * Gives typed access to the views of the view_calendar_header_dark layout: a LinearLayout root
 * holding a CalendarSeekBar and start and end day and month TextViews. Inflating goes through
 * bind, which finds the five children by id one after another. It returns the holder only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first id it could
 * not find.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;
import com.galvimex.directv.view.header.CalendarSeekBar;

public final class ViewCalendarHeaderDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarSeekBar calendarSeekBar;

  @NonNull
  public final TextView endDay;

  @NonNull
  public final TextView endMonth;

  @NonNull
  public final TextView startDay;

  @NonNull
  public final TextView startMonth;

  /**
   * Reached only from bind, after all five views have been found, so no field is ever null.
   */
  private ViewCalendarHeaderDarkBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarSeekBar calendarSeekBar, @NonNull TextView endDay,
      @NonNull TextView endMonth, @NonNull TextView startDay, @NonNull TextView startMonth) {
    this.rootView = rootView;
    this.calendarSeekBar = calendarSeekBar;
    this.endDay = endDay;
    this.endMonth = endMonth;
    this.startDay = startDay;
    this.startMonth = startMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarHeaderDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the caller to add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarHeaderDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater only uses parent for layout params. Adding the root to
    // parent is done by addView below, and that needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_calendar_header_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarHeaderDarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.calendar_seek_bar;
      CalendarSeekBar calendarSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarSeekBar == null) {
        break missingId;
      }
      id = R.id.end_day;
      TextView endDay = ViewBindings.findChildViewById(rootView, id);
      if (endDay == null) {
        break missingId;
      }
      id = R.id.end_month;
      TextView endMonth = ViewBindings.findChildViewById(rootView, id);
      if (endMonth == null) {
        break missingId;
      }
      id = R.id.start_day;
      TextView startDay = ViewBindings.findChildViewById(rootView, id);
      if (startDay == null) {
        break missingId;
      }
      id = R.id.start_month;
      TextView startMonth = ViewBindings.findChildViewById(rootView, id);
      if (startMonth == null) {
        break missingId;
      }
      // Fails with ClassCastException if the inflated root is not a LinearLayout.
      return new ViewCalendarHeaderDarkBinding((LinearLayout) rootView, calendarSeekBar, endDay,
          endMonth, startDay, startMonth);
    }
    // getResourceName turns the numeric id into its resource name for the message. For instance,
    // if startDay and startMonth are both missing, the lookup stopped at start_day, so only
    // start_day is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
