/*
 * Declares the binding for the item_list_lineup_basketball layout: three TextViews, the
 * matchContainer LinearLayout and a bindable Player in mPlayer. An inflate or bind factory
 * produces the instance. The caller then hands it a player through setPlayer, which a subclass
 * implements to store the value and schedule a view refresh, and getPlayer reads that value back.
 * Factories lacking a component pass DataBindingUtil's default component to their deprecated
 * counterparts, which call the ViewDataBinding internals with this layout's ID.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.soccer.Player;

public abstract class ItemListLineupBasketballBinding extends ViewDataBinding {
  @NonNull
  public final TextView coachName;

  @NonNull
  public final LinearLayout matchContainer;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerNumber;

  /**
   * Set only through setPlayer and returned by getPlayer; it stays null until a player is
   * supplied.
   */
  @Bindable
  protected Player mPlayer;

  protected ItemListLineupBasketballBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView coachName, LinearLayout matchContainer, TextView playerName,
      TextView playerNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coachName = coachName;
    this.matchContainer = matchContainer;
    this.playerName = playerName;
    this.playerNumber = playerNumber;
  }

  public abstract void setPlayer(@Nullable Player player);

  @Nullable
  public Player getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static ItemListLineupBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this overload and its deprecated twin share one
    // inflateInternal path for item_list_lineup_basketball.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_list_lineup_basketball, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemListLineupBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attach flag pass through untouched, so a root with false contributes layout
    // parameters without attaching.
    return ViewDataBinding.<ItemListLineupBasketballBinding>inflateInternal(inflater, R.layout.item_list_lineup_basketball, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLineupBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_list_lineup_basketball, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemListLineupBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListLineupBasketballBinding>inflateInternal(inflater, R.layout.item_list_lineup_basketball, null, false, component);
  }

  public static ItemListLineupBasketballBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemListLineupBasketballBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind locates the binding for the view by this layout ID, and the cast
    // expects a view inflated from this layout.
    return (ItemListLineupBasketballBinding)bind(component, view, R.layout.item_list_lineup_basketball);
  }
}
