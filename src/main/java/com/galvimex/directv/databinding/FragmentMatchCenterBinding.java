/*
 * Binds the match-center layout. Its calendar header, view pager and tab layout are required,
 * while a live-status label, a tab separator and two guidelines may be absent. bind resolves the
 * views in field order and records an id only for the required lookups. A missing required view
 * therefore throws with its name, and a missing optional one leaves its field null. The root is
 * kept as a plain View with no cast, so bind accepts any root type.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.directv.R;
import com.galvimex.directv.view.header.CalendarHeader;
import com.galvimex.directv.view.tab.DirectvTabLayout;

public final class FragmentMatchCenterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CalendarHeader calendarHeader;

  /**
   * Null when the inflated layout has no liveStatus view; callers must check before use.
   */
  @Nullable
  public final TextView liveStatus;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final DirectvTabLayout tabLayout;

  /**
   * Like liveStatus, this field and both guidelines may be null and need a check before use.
   */
  @Nullable
  public final View tabSeparator;

  @Nullable
  public final Guideline vertGuideline;

  @Nullable
  public final Guideline vertGuideline2;

  private FragmentMatchCenterBinding(@NonNull View rootView,
      @NonNull CalendarHeader calendarHeader, @Nullable TextView liveStatus,
      @NonNull ViewPager pager, @NonNull DirectvTabLayout tabLayout, @Nullable View tabSeparator,
      @Nullable Guideline vertGuideline, @Nullable Guideline vertGuideline2) {
    this.rootView = rootView;
    this.calendarHeader = calendarHeader;
    this.liveStatus = liveStatus;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tabSeparator = tabSeparator;
    this.vertGuideline = vertGuideline;
    this.vertGuideline2 = vertGuideline2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout itself. It is added to the parent by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_match_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchCenterBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so that a missing view can be reported by name;
    // liveStatus, tabSeparator and the guidelines are optional and may be null.
    int id;
    missingId: {
      id = R.id.calendarHeader;
      CalendarHeader calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      // Optional lookups neither change id nor break. If pager is missing after this line, id has
      // moved on to R.id.pager, so the error reports pager, not liveStatus.
      TextView liveStatus = ViewBindings.findChildViewById(rootView, R.id.liveStatus);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DirectvTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      View tabSeparator = ViewBindings.findChildViewById(rootView, R.id.tab_separator);

      Guideline vertGuideline = ViewBindings.findChildViewById(rootView, R.id.vertGuideline);

      Guideline vertGuideline2 = ViewBindings.findChildViewById(rootView, R.id.vertGuideline2);

      return new FragmentMatchCenterBinding(rootView, calendarHeader, liveStatus, pager, tabLayout,
          tabSeparator, vertGuideline, vertGuideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
