/*
 * Declares the views and the bindable player of the soccer lineup row, plus the static routes that
 * inflate or attach that layout. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.item_list_lineup_soccer. The concrete subclass supplies setPlayer and the view updates.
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

public abstract class ItemListLineupSoccerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout matchContainer;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerNumber;

  /**
   * Only the subclass's setPlayer writes this field, and getPlayer just returns it, so it is null
   * until a player is set.
   */
  @Bindable
  protected Player mPlayer;

  /**
   * The three views must arrive in this order; the subclass passes 0 for _localFieldCount because
   * it observes no fields.
   */
  protected ItemListLineupSoccerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout matchContainer, TextView playerName, TextView playerNumber) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static ItemListLineupSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent, so binding adapters come from the app-wide
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineupSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListLineupSoccerBinding>inflateInternal(inflater, R.layout.item_list_lineup_soccer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLineupSoccerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this is the 4-argument form with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineupSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListLineupSoccerBinding>inflateInternal(inflater, R.layout.item_list_lineup_soccer, null, false, component);
  }

  public static ItemListLineupSoccerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListLineupSoccerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_list_lineup_soccer, because bind resolves
    // the binding class from that layout id.
    return (ItemListLineupSoccerBinding)bind(component, view, R.layout.item_list_lineup_soccer);
  }
}
