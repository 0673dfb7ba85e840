/*
 * Binds the live-events layout and exposes its three channel buttons, a CalendarHeader, a
 * ViewPager, a SwipeRefreshLayout and a video control row as required views, plus three views that
 * may be absent and stay null. The root is kept as a plain View and never cast, so any root
 * element type is accepted. Both inflate overloads end in bind, which either returns a binding
 * holding every required view or throws a NullPointerException naming the first required id it
 * could not find.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.directv.R;
import com.galvimex.directv.view.header.CalendarHeader;

public final class FragmentLiveBinding implements ViewBinding {
  /**
   * Typed as View because bind stores the root uncast, so the root's class can never cause a
   * ClassCastException here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout btnChannel1;

  @NonNull
  public final FrameLayout btnChannel2;

  @NonNull
  public final FrameLayout btnChannel3;

  /**
   * Null when the inflated layout has no view with this id; callers must check before using it.
   */
  @Nullable
  public final TextView buttonsHeader;

  /**
   * Nullable like buttonsHeader; bind never requires it.
   */
  @Nullable
  public final TextView calendarHeader;

  @NonNull
  public final CalendarHeader eventsHeader;

  @NonNull
  public final ViewPager eventsViewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Also nullable; when present, its lookup result is cast to Guideline.
   */
  @Nullable
  public final Guideline vertGuidelineRight;

  @NonNull
  public final LinearLayout viewVideoControl;

  private FragmentLiveBinding(@NonNull View rootView, @NonNull FrameLayout btnChannel1,
      @NonNull FrameLayout btnChannel2, @NonNull FrameLayout btnChannel3,
      @Nullable TextView buttonsHeader, @Nullable TextView calendarHeader,
      @NonNull CalendarHeader eventsHeader, @NonNull ViewPager eventsViewPager,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @Nullable Guideline vertGuidelineRight,
      @NonNull LinearLayout viewVideoControl) {
    this.rootView = rootView;
    this.btnChannel1 = btnChannel1;
    this.btnChannel2 = btnChannel2;
    this.btnChannel3 = btnChannel3;
    this.buttonsHeader = buttonsHeader;
    this.calendarHeader = calendarHeader;
    this.eventsHeader = eventsHeader;
    this.eventsViewPager = eventsViewPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vertGuidelineRight = vertGuidelineRight;
    this.viewVideoControl = viewVideoControl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; attaching happens explicitly below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups set id before searching, so a break leaves id naming the first missing
    // required view.
    missingId: {
      id = R.id.btnChannel1;
      FrameLayout btnChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel1 == null) {
        break missingId;
      }

      id = R.id.btnChannel2;
      FrameLayout btnChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel2 == null) {
        break missingId;
      }

      id = R.id.btnChannel3;
      FrameLayout btnChannel3 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel3 == null) {
        break missingId;
      }

      // Optional views: only present in some layout variants
      TextView buttonsHeader = ViewBindings.findChildViewById(rootView, R.id.buttonsHeader);

      // These lookups bypass id and never break, so a missing optional view neither aborts binding
      // nor changes which id an error reports; if eventsHeader is missing next, id becomes
      // R.id.eventsHeader before the break.
      TextView calendarHeader = ViewBindings.findChildViewById(rootView, R.id.calendarHeader);

      id = R.id.eventsHeader;
      CalendarHeader eventsHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventsHeader == null) {
        break missingId;
      }

      id = R.id.eventsViewPager;
      ViewPager eventsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (eventsViewPager == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Optional lookup placed between required ones; id still holds R.id.swipeRefreshLayout at
      // this point and is overwritten by the next required lookup.
      Guideline vertGuidelineRight = ViewBindings.findChildViewById(rootView, R.id.vertGuidelineRight);

      id = R.id.view_video_control;
      LinearLayout viewVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoControl == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View-typed field, and the three optional views may
      // be null here.
      return new FragmentLiveBinding(rootView, btnChannel1, btnChannel2, btnChannel3, buttonsHeader,
          calendarHeader, eventsHeader, eventsViewPager, swipeRefreshLayout, vertGuidelineRight,
          viewVideoControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
