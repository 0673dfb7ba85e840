/*
 * Declares the typed handle for the favourite-team list row, built with the data binding library:
 * three view fields, one bindable team item and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the favorite_team_list_item layout. Both bind overloads
 * pass that same layout id to ViewDataBinding.bind. This class never constructs itself, so the
 * object returned is whatever the library builds for that layout. Callers set the team with
 * setItem, which the subclass implements, and getItem only reads the field.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.soccer.MatchInfo;

public abstract class FavoriteTeamListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView setupAlerts;

  @Bindable
  protected MatchInfo.Team mItem;

  /**
   * Stores the three views the subclass found. _localFieldCount is the number of observable fields
   * the library should watch for this binding.
   */
  protected FavoriteTeamListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, FrameLayout rootView, ImageView setupAlerts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.rootView = rootView;
    this.setupAlerts = setupAlerts;
  }

  public abstract void setItem(@Nullable MatchInfo.Team item);

  @Nullable
  public MatchInfo.Team getItem() {
    return mItem;
  }

  /**
   * Uses the library's default component. The deprecated four-argument form lets a caller pass its
   * own component.
   */
  @NonNull
  public static FavoriteTeamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteTeamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FavoriteTeamListItemBinding>inflateInternal(inflater, R.layout.favorite_team_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static FavoriteTeamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteTeamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FavoriteTeamListItemBinding>inflateInternal(inflater, R.layout.favorite_team_list_item, null, false, component);
  }

  public static FavoriteTeamListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteTeamListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from favorite_team_list_item. The layout id is what
    // lets the library pick the matching binding class.
    return (FavoriteTeamListItemBinding)bind(component, view, R.layout.favorite_team_list_item);
  }
}
