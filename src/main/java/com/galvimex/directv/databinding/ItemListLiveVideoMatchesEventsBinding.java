/*
 * Exposes the 21 views of the live video matches event row as public fields and offers the static
 * inflate and bind routes into that layout. The row declares no bindable variable, so the binding
 * holds views only. The concrete subclass wires the views and runs a binding pass that changes no
 * view. Every overload ends in ViewDataBinding with R.layout.item_list_live_video_matches_events,
 * and the shorter forms supply the default DataBindingComponent.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.ui.live.VideoFreeIndicator;

public abstract class ItemListLiveVideoMatchesEventsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final TextView eventCategory;

  @NonNull
  public final TextView eventStartTime;

  /**
   * Typed as VideoFreeIndicator, so the view mapped to slot 17 must be of that class or the
   * subclass's cast fails.
   */
  @NonNull
  public final VideoFreeIndicator freeIndicator;

  @NonNull
  public final ImageView iconAlert;

  @NonNull
  public final ImageView iconCalendar;

  @NonNull
  public final TextView liveStatus;

  @NonNull
  public final ImageView logo;

  /**
   * This is the row's root view, slot 0 of the bindings array.
   */
  @NonNull
  public final LinearLayout matchContainer;

  /**
   * The inner view whose id is matchContainer, in slot 7; it is a different view from
   * matchContainer, which is the root.
   */
  @NonNull
  public final LinearLayout matchContainer1;

  @NonNull
  public final ImageView teamLogoAway;

  @NonNull
  public final ImageView teamLogoHome;

  @NonNull
  public final TextView teamNames;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * Typed as plain View, so any view class in the layout fits this field.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final LinearLayout valoraContainer;

  @NonNull
  public final ImageView valoraIndicator;

  @NonNull
  public final TextView valoraStatus;

  @NonNull
  public final TextView versus;

  /**
   * The binding never changes which child this animator shows.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Parameters follow the field order, not the bindings-array index order, so the subclass
   * reorders the array slots when it calls this.
   */
  protected ItemListLiveVideoMatchesEventsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionContainer, ConstraintLayout contentFrame,
      TextView eventCategory, TextView eventStartTime, VideoFreeIndicator freeIndicator,
      ImageView iconAlert, ImageView iconCalendar, TextView liveStatus, ImageView logo,
      LinearLayout matchContainer, LinearLayout matchContainer1, ImageView teamLogoAway,
      ImageView teamLogoHome, TextView teamNames, LinearLayout timeContainer, View topLine,
      LinearLayout valoraContainer, ImageView valoraIndicator, TextView valoraStatus,
      TextView versus, ViewAnimator viewAnimator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.contentFrame = contentFrame;
    this.eventCategory = eventCategory;
    this.eventStartTime = eventStartTime;
    this.freeIndicator = freeIndicator;
    this.iconAlert = iconAlert;
    this.iconCalendar = iconCalendar;
    this.liveStatus = liveStatus;
    this.logo = logo;
    this.matchContainer = matchContainer;
    this.matchContainer1 = matchContainer1;
    this.teamLogoAway = teamLogoAway;
    this.teamLogoHome = teamLogoHome;
    this.teamNames = teamNames;
    this.timeContainer = timeContainer;
    this.topLine = topLine;
    this.valoraContainer = valoraContainer;
    this.valoraIndicator = valoraIndicator;
    this.valoraStatus = valoraStatus;
    this.versus = versus;
    this.viewAnimator = viewAnimator;
  }

  @NonNull
  public static ItemListLiveVideoMatchesEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLiveVideoMatchesEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the inflater apply root's layout params without
    // adding the view to it.
    return ViewDataBinding.<ItemListLiveVideoMatchesEventsBinding>inflateInternal(inflater, R.layout.item_list_live_video_matches_events, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLiveVideoMatchesEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLiveVideoMatchesEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root layout params from the XML are not applied to the returned view.
    return ViewDataBinding.<ItemListLiveVideoMatchesEventsBinding>inflateInternal(inflater, R.layout.item_list_live_video_matches_events, null, false, component);
  }

  public static ItemListLiveVideoMatchesEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListLiveVideoMatchesEventsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (ItemListLiveVideoMatchesEventsBinding)bind(component, view, R.layout.item_list_live_video_matches_events);
  }
}
