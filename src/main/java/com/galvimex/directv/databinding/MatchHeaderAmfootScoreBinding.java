/*
 * Declares the binding for match_header_amfoot_score, which exposes no views, only a nullable
 * AmFootMatch with an abstract setter. Every inflate overload ends in inflateInternal with
 * R.layout.match_header_amfoot_score, and the short forms supply DataBindingUtil's default
 * component. bind wraps a view already inflated from that layout.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.amfoot.AmFootMatch;

/**
 * Binding for the match_header_amfoot_score layout.
 */
public abstract class MatchHeaderAmfootScoreBinding extends ViewDataBinding {
  /**
   * Returned by getMatch; implementations set it in setMatch and schedule the logo update.
   */
  @Bindable
  protected AmFootMatch mMatch;

  /**
   * Takes no view parameters, so every view of this layout stays private to the implementation.
   */
  protected MatchHeaderAmfootScoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMatch(@Nullable AmFootMatch match);

  @Nullable
  public AmFootMatch getMatch() {
    return mMatch;
  }

  @NonNull
  public static MatchHeaderAmfootScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderAmfootScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchHeaderAmfootScoreBinding>inflateInternal(inflater, R.layout.match_header_amfoot_score, root, attachToRoot, component);
  }

  @NonNull
  public static MatchHeaderAmfootScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderAmfootScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, which the caller adds to a parent.
    return ViewDataBinding.<MatchHeaderAmfootScoreBinding>inflateInternal(inflater, R.layout.match_header_amfoot_score, null, false, component);
  }

  @NonNull
  public static MatchHeaderAmfootScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderAmfootScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for a view of match_header_amfoot_score.
    return (MatchHeaderAmfootScoreBinding)bind(component, view, R.layout.match_header_amfoot_score);
  }
}
