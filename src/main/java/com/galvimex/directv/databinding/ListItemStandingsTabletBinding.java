/*
 * Declares the typed data binding for the list_item_standings_tablet layout, which shows one
 * team's home, away and total standings side by side. Each of the three Standing variables has its
 * own getter and an abstract setter, so a generated subclass decides how each assignment reaches
 * the views. The static factories mirror the phone rows: the overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to deprecated versions, which call ViewDataBinding with
 * this layout's id.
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
import com.galvimex.perform.soccer.standing.Standing;

/**
 * Binding for the list_item_standings_tablet layout.
 */
public abstract class ListItemStandingsTabletBinding extends ViewDataBinding {
  /**
   * Standing for home matches. It is null until setHomeStandings runs.
   */
  @Bindable
  protected Standing mHomeStandings;

  /**
   * Standing for away matches. It is independent of the other two and may be set or left null on
   * its own.
   */
  @Bindable
  protected Standing mAwayStandings;

  /**
   * Standing over all matches, read back through getTotalStandings.
   */
  @Bindable
  protected Standing mTotalStandings;

  protected ListItemStandingsTabletBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each of the three setters is abstract, so storing the value and refreshing the views depends
   * entirely on the subclass. A caller must set all three to fill the row.
   */
  public abstract void setHomeStandings(@Nullable Standing homeStandings);

  @Nullable
  public Standing getHomeStandings() {
    return mHomeStandings;
  }

  public abstract void setAwayStandings(@Nullable Standing awayStandings);

  @Nullable
  public Standing getAwayStandings() {
    return mAwayStandings;
  }

  public abstract void setTotalStandings(@Nullable Standing totalStandings);

  @Nullable
  public Standing getTotalStandings() {
    return mTotalStandings;
  }

  @NonNull
  public static ListItemStandingsTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tablet layout id makes the data binding library build the binding generated for this
    // three-column row.
    return ViewDataBinding.<ListItemStandingsTabletBinding>inflateInternal(inflater, R.layout.list_item_standings_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStandingsTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller adds the returned root to its parent.
    return ViewDataBinding.<ListItemStandingsTabletBinding>inflateInternal(inflater, R.layout.list_item_standings_tablet, null, false, component);
  }

  @NonNull
  public static ListItemStandingsTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_standings_tablet.
    return (ListItemStandingsTabletBinding)bind(component, view, R.layout.list_item_standings_tablet);
  }
}
