/*
 * Declares the binding for match_header_baseball, with seven public views for the action row, the
 * alert and calendar icons and four text fields, plus a nullable BaseballMatch. Implementations
 * map the layout, pass those views to the constructor and supply setMatch. The inflate overloads
 * all reach inflateInternal with R.layout.match_header_baseball, and the short ones use
 * DataBindingUtil's default component. bind attaches to a view already inflated from that layout.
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
import com.galvimex.perform.baseball.BaseballMatch;

/**
 * Binding for the match_header_baseball layout.
 */
public abstract class MatchHeaderBaseballBinding extends ViewDataBinding {
  /**
   * MatchHeaderBaseballBindingImpl writes no match data to these seven views; they are located by
   * id and left for callers.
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
   * Stored here so getMatch works for every implementation; implementations assign it in setMatch.
   */
  @Bindable
  protected BaseballMatch mMatch;

  /**
   * The parameter order here must match the indexes 1 to 7 that the implementation passes from its
   * view array.
   */
  protected MatchHeaderBaseballBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionContainer, ImageView iconAlert, ImageView iconCalendar, TextView liveMatchTime, TextView liveStatus, TextView matchTime, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.iconAlert = iconAlert;
    this.iconCalendar = iconCalendar;
    this.liveMatchTime = liveMatchTime;
    this.liveStatus = liveStatus;
    this.matchTime = matchTime;
    this.score = score;
  }

  public abstract void setMatch(@Nullable BaseballMatch match);

  @Nullable
  public BaseballMatch getMatch() {
    return mMatch;
  }

  @NonNull
  public static MatchHeaderBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload that does the inflating; the component may be null.
    return ViewDataBinding.<MatchHeaderBaseballBinding>inflateInternal(inflater, R.layout.match_header_baseball, root, attachToRoot, component);
  }

  @NonNull
  public static MatchHeaderBaseballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderBaseballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back unattached.
    return ViewDataBinding.<MatchHeaderBaseballBinding>inflateInternal(inflater, R.layout.match_header_baseball, null, false, component);
  }

  @NonNull
  public static MatchHeaderBaseballBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderBaseballBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for a view inflated from match_header_baseball.
    return (MatchHeaderBaseballBinding)bind(component, view, R.layout.match_header_baseball);
  }
}
