/*
 * Declares the binding for the baseball score header layout match_header_baseball_score. It keeps
 * the BaseballMatch being shown and leaves setMatch to a subclass that writes the views. Every
 * static factory ends in ViewDataBinding, either inflating that layout or binding an existing
 * view. The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.baseball.BaseballMatch;

public abstract class MatchHeaderBaseballScoreBinding extends ViewDataBinding {
  /**
   * Only the subclass's setMatch writes this field, and getMatch returns it exactly as stored,
   * null included.
   */
  @Bindable
  protected BaseballMatch mMatch;

  protected MatchHeaderBaseballScoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMatch(BaseballMatch Match);

  public BaseballMatch getMatch() {
    return mMatch;
  }

  public static MatchHeaderBaseballScoreBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchHeaderBaseballScoreBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.<MatchHeaderBaseballScoreBinding>inflateInternal(inflater, R.layout.match_header_baseball_score, root, attachToRoot, component);
  }

  public static MatchHeaderBaseballScoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchHeaderBaseballScoreBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<MatchHeaderBaseballScoreBinding>inflateInternal(inflater, R.layout.match_header_baseball_score, null, false, component);
  }

  public static MatchHeaderBaseballScoreBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchHeaderBaseballScoreBinding bind(View view, Object component) {
    // The cast holds only for a view whose layout is match_header_baseball_score.
    return (MatchHeaderBaseballScoreBinding)bind(component, view, R.layout.match_header_baseball_score);
  }
}
