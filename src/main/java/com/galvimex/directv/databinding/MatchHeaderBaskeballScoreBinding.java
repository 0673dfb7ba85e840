/*
 * Declares the typed entry points for the match_header_baskeball_score layout. Callers inflate or
 * bind it through the static methods and pass a basketball match through setMatch, which
 * subclasses implement. The overloads without a component argument forward to those that take
 * DataBindingUtil's default component, and those hand this layout's id to ViewDataBinding to build
 * the binding.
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
import com.galvimex.perform.basketball.BasketballMatch;

/**
 * Binding for the match_header_baskeball_score layout.
 */
public abstract class MatchHeaderBaskeballScoreBinding extends ViewDataBinding {
  @Bindable
  protected BasketballMatch mMatch;

  /**
   * The local field count tells ViewDataBinding how many observable fields to track.
   */
  protected MatchHeaderBaskeballScoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMatch(@Nullable BasketballMatch match);

  @Nullable
  public BasketballMatch getMatch() {
    return mMatch;
  }

  @NonNull
  public static MatchHeaderBaskeballScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderBaskeballScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchHeaderBaskeballScoreBinding>inflateInternal(inflater, R.layout.match_header_baskeball_score, root, attachToRoot, component);
  }

  @NonNull
  public static MatchHeaderBaskeballScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderBaskeballScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the view detached, with no parent to supply layout
    // parameters.
    return ViewDataBinding.<MatchHeaderBaskeballScoreBinding>inflateInternal(inflater, R.layout.match_header_baskeball_score, null, false, component);
  }

  @NonNull
  public static MatchHeaderBaskeballScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeaderBaskeballScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a match_header_baskeball_score layout, or the returned binding will
    // not be of this type.
    return (MatchHeaderBaskeballScoreBinding)bind(component, view, R.layout.match_header_baskeball_score);
  }
}
