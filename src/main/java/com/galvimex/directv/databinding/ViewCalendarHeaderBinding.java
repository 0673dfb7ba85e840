/*
 * Holds typed references to the views of the view_calendar_header layout: a LinearLayout root with
 * a CalendarSeekBar, start and end day and month TextViews, and a SpaceDotView. Both inflate
 * overloads inflate that layout and pass the root to bind. bind looks up each child by id in a
 * fixed order and builds the holder only when all six are found. The first view that is missing
 * stops the lookup with a NullPointerException that names its id.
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
import com.galvimex.directv.view.SpaceDotView;
import com.galvimex.directv.view.header.CalendarSeekBar;

public final class ViewCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarSeekBar calendarSeekBar;

  @NonNull
  public final TextView endDay;

  @NonNull
  public final TextView endMonth;

  @NonNull
  public final SpaceDotView ivuibyoum;

  @NonNull
  public final TextView startDay;

  @NonNull
  public final TextView startMonth;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists.
   */
  private ViewCalendarHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarSeekBar calendarSeekBar, @NonNull TextView endDay,
      @NonNull TextView endMonth, @NonNull SpaceDotView ivuibyoum, @NonNull TextView startDay,
      @NonNull TextView startMonth) {
    this.rootView = rootView;
    this.calendarSeekBar = calendarSeekBar;
    this.endDay = endDay;
    this.endMonth = endMonth;
    this.ivuibyoum = ivuibyoum;
    this.startDay = startDay;
    this.startMonth = startMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and attaching
    // is left to the next step. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarHeaderBinding bind(@NonNull View rootView) {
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
      id = R.id.ivuibyoum;
      SpaceDotView ivuibyoum = ViewBindings.findChildViewById(rootView, id);
      if (ivuibyoum == null) {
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
      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ViewCalendarHeaderBinding((LinearLayout) rootView, calendarSeekBar, endDay,
          endMonth, ivuibyoum, startDay, startMonth);
    }
    // id still holds the resource id of the first view not found. For example, if end_day is
    // absent, the calendar_seek_bar lookup has passed, id was then set to R.id.end_day, and the
    // message names end_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
