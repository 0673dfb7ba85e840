/*
 * Exposes the match_header_soccer layout as typed view fields plus a soccer match variable. The
 * concrete subclass finds eleven id-tagged views and passes them to the constructor in a fixed
 * order, and the constructor stores each one for callers to use directly. setMatch, which a
 * subclass implements, drives the data-bound parts. The static inflate and bind overloads resolve
 * to ViewDataBinding with this layout's id, and the shorter forms fill in DataBindingUtil's
 * default component.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.soccer.SoccerMatch;

/**
 * Binding for the match_header_soccer layout.
 */
public abstract class MatchHeaderSoccerBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they stay tied to the inflated
   * layout for the binding's lifetime.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final LinearLayout awayTeamEvents;

  @NonNull
  public final LinearLayout homeTeamEvents;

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
  public final TextView penaltyScore;

  @NonNull
  public final TextView score;

  /**
   * Held like the other views. Nothing in this class loads content into it.
   */
  @NonNull
  public final WebView valoraWebView;

  /**
   * Current match, written by the subclass's setMatch and read by getMatch.
   */
  @Bindable
  protected SoccerMatch mMatch;

  /**
   * Argument order must match the subclass call, which passes bindings slots 1 to 11 in this
   * order. Swapping two views of the same type would still compile but store the wrong view.
   */
  protected MatchHeaderSoccerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionContainer, LinearLayout awayTeamEvents, LinearLayout homeTeamEvents, ImageView iconAlert, ImageView iconCalendar, TextView liveMatchTime, TextView liveStatus, TextView matchTime, TextView penaltyScore, TextView score, WebView valoraWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.awayTeamEvents = awayTeamEvents;
    this.homeTeamEvents = homeTeamEvents;
    this.iconAlert = iconAlert;
    this.iconCalendar = iconCalendar;
    this.liveMatchTime = liveMatchTime;
    this.liveStatus = liveStatus;
    this.matchTime = matchTime;
    this.penaltyScore = penaltyScore;
    this.score = score;
    this.valoraWebView = valoraWebView;
  }

  public abstract void setMatch(@Nullable SoccerMatch match);

  @Nullable
  public SoccerMatch getMatch() {
    return mMatch;
  }

  @NonNull
  public static MatchHeaderSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchHeaderSoccerBinding>inflateInternal(inflater, R.layout.match_header_soccer, root, attachToRoot, component);
  }

  @NonNull
  public static MatchHeaderSoccerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<MatchHeaderSoccerBinding>inflateInternal(inflater, R.layout.match_header_soccer, null, false, component);
  }

  @NonNull
  public static MatchHeaderSoccerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderSoccerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of a match_header_soccer layout.
    return (MatchHeaderSoccerBinding)bind(component, view, R.layout.match_header_soccer);
  }
}
