/*
 * Declares the data binding for the golf leaderboard header layout: six public views and one
 * bindable GolfRoundEntity. The mapping of item values to views is left to a subclass through the
 * abstract setItem. The static inflate and bind methods all route to ViewDataBinding, which
 * inflates or maps the layout and returns the concrete binding, so callers never construct this
 * type directly.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.ui.entities.golf.GolfRoundEntity;

public abstract class GolfLeaderboardHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView competitionName;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ConstraintLayout matchContent;

  @NonNull
  public final TextView roundName;

  @NonNull
  public final TextView tournamentName;

  @NonNull
  public final TextView venue;

  /**
   * Backing field for the item variable; getItem reads it directly, and setItem in the subclass
   * assigns it before scheduling a rebind.
   */
  @Bindable
  protected GolfRoundEntity mItem;

  protected GolfLeaderboardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView competitionName, FrameLayout header, ConstraintLayout matchContent,
      TextView roundName, TextView tournamentName, TextView venue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionName = competitionName;
    this.header = header;
    this.matchContent = matchContent;
    this.roundName = roundName;
    this.tournamentName = tournamentName;
    this.venue = venue;
  }

  @Nullable
  public GolfRoundEntity getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable GolfRoundEntity item);

  @NonNull
  public static GolfLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload below lets a caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GolfLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<GolfLeaderboardHeaderBinding>inflateInternal(inflater, R.layout.golf_leaderboard_header, root, attachToRoot, component);
  }

  @NonNull
  public static GolfLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GolfLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GolfLeaderboardHeaderBinding>inflateInternal(inflater, R.layout.golf_leaderboard_header, null, false, component);
  }

  public static GolfLeaderboardHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GolfLeaderboardHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind maps an already inflated view of this layout to its binding; the cast
    // assumes the view was inflated from golf_leaderboard_header.
    return (GolfLeaderboardHeaderBinding)bind(component, view, R.layout.golf_leaderboard_header);
  }
}
