/*
 * Declares the binding for match_header_amfoot, with seven public views (the action row, the alert
 * and calendar icons, and four text views) and a nullable AmFootMatch. The constructor only stores
 * the views that implementations pick out of their mapped array. setMatch is left abstract so that
 * implementations can mark the match dirty. The inflate overloads resolve to inflateInternal with
 * R.layout.match_header_amfoot, and bind attaches to a view that was already inflated.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.amfoot.AmFootMatch;

/**
 * Binding for the match_header_amfoot layout.
 */
public abstract class MatchHeaderAmfootBinding extends ViewDataBinding {
  /**
   * MatchHeaderAmfootBindingImpl writes match data only to its own private views, so these seven
   * public views are left to callers.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ImageView iconAlert;

  @NonNull
  public final ImageView iconCalendar;

  @NonNull
  public final TextView liveMatchTime;

  @NonNull
  public final TextView liveStatus;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final TextView score;

  /**
   * Kept here so getMatch works for any implementation; implementations assign it in setMatch.
   */
  @Bindable
  protected AmFootMatch mMatch;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the implementation
   * passes 0. The view parameters are taken in the same order as the implementation's indexes 1 to
   * 7.
   */
  protected MatchHeaderAmfootBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionContainer, ImageView iconAlert, ImageView iconCalendar, TextView liveMatchTime, TextView liveStatus, TextView matchTime, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.iconAlert = iconAlert;
    this.iconCalendar = iconCalendar;
    this.liveMatchTime = liveMatchTime;
    this.liveStatus = liveStatus;
    this.matchTime = matchTime;
    this.score = score;
  }

  public abstract void setMatch(@Nullable AmFootMatch match);

  @Nullable
  public AmFootMatch getMatch() {
    return mMatch;
  }

  @NonNull
  public static MatchHeaderAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchHeaderAmfootBinding>inflateInternal(inflater, R.layout.match_header_amfoot, root, attachToRoot, component);
  }

  @NonNull
  public static MatchHeaderAmfootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller attaches the returned root.
    return ViewDataBinding.<MatchHeaderAmfootBinding>inflateInternal(inflater, R.layout.match_header_amfoot, null, false, component);
  }

  @NonNull
  public static MatchHeaderAmfootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderAmfootBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for a view inflated from match_header_amfoot.
    return (MatchHeaderAmfootBinding)bind(component, view, R.layout.match_header_amfoot);
  }
}
