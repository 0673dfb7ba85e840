/*
 * Declares the binding for the basketball header layout match_header_baskeball. It exposes seven
 * of the layout's views as public final fields, keeps the BasketballMatch being shown and leaves
 * setMatch to a subclass. The constructor receives the views already located and only stores them.
 * The static inflate and bind methods reach ViewDataBinding with that layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.basketball.BasketballMatch;

public abstract class MatchHeaderBaskeballBinding extends ViewDataBinding {
  /**
   * These fields are set once in the constructor, so callers reach these views directly through
   * the binding without looking them up again.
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
   * Only the subclass's setMatch writes this field, and getMatch returns it unchanged, null
   * included.
   */
  @Bindable
  protected BasketballMatch mMatch;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass may
   * track. The seven views are stored exactly as passed.
   */
  protected MatchHeaderBaskeballBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionContainer, ImageView iconAlert, ImageView iconCalendar,
      TextView liveMatchTime, TextView liveStatus, TextView matchTime, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.iconAlert = iconAlert;
    this.iconCalendar = iconCalendar;
    this.liveMatchTime = liveMatchTime;
    this.liveStatus = liveStatus;
    this.matchTime = matchTime;
    this.score = score;
  }

  public abstract void setMatch(BasketballMatch Match);

  public BasketballMatch getMatch() {
    return mMatch;
  }

  public static MatchHeaderBaskeballBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchHeaderBaskeballBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<MatchHeaderBaskeballBinding>inflateInternal(inflater, R.layout.match_header_baskeball, root, attachToRoot, component);
  }

  public static MatchHeaderBaskeballBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchHeaderBaskeballBinding inflate(LayoutInflater inflater, Object component) {
    // A null root with false gives a detached view that the caller must add to a parent itself.
    return ViewDataBinding.<MatchHeaderBaskeballBinding>inflateInternal(inflater, R.layout.match_header_baskeball, null, false, component);
  }

  public static MatchHeaderBaskeballBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchHeaderBaskeballBinding bind(View view, Object component) {
    return (MatchHeaderBaskeballBinding)bind(component, view, R.layout.match_header_baskeball);
  }
}
