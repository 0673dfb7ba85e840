/*
 * Declares the binding for list_item_ranking_conference, holding a bindable Conference item set by
 * a subclass through setItem. The static inflate and bind methods call ViewDataBinding with this
 * layout's id, and the overloads without a component pass the default component.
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
import com.galvimex.directv.ui.matchcenter.league.standings.util.Conference;

/**
 * Binding for the list_item_ranking_conference layout.
 */
public abstract class ListItemRankingConferenceBinding extends ViewDataBinding {
  /**
   * getItem returns this field. setItem in the implementation writes it and marks the binding
   * dirty.
   */
  @Bindable
  protected Conference mItem;

  /**
   * No views with ids are passed up. The implementation keeps its text view privately.
   */
  protected ListItemRankingConferenceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations schedule a rebind, so the text changes on the next pass, not within this call.
   */
  public abstract void setItem(@Nullable Conference item);

  @Nullable
  public Conference getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemRankingConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<ListItemRankingConferenceBinding>inflateInternal(inflater, R.layout.list_item_ranking_conference, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRankingConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned view detached.
    return ViewDataBinding.<ListItemRankingConferenceBinding>inflateInternal(inflater, R.layout.list_item_ranking_conference, null, false, component);
  }

  @NonNull
  public static ListItemRankingConferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingConferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from list_item_ranking_conference.
    return (ListItemRankingConferenceBinding)bind(component, view, R.layout.list_item_ranking_conference);
  }
}
