/*
 * Declares the binding for the item_list_lineup_basketball_player_type layout, holding a
 * LinearLayout matchContainer, a playerNumber TextView and a bindable Header in mPlayer. The
 * inflate and bind factories create instances. A subclass implements setPlayer to store the header
 * and schedule a refresh, and getPlayer hands back the last header stored. Overloads without a
 * component supply DataBindingUtil's default one to their deprecated versions, which invoke the
 * ViewDataBinding internals with this layout's ID.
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
import com.galvimex.directv.ui.matchcenter.match.lineup.LineUpAmfootFragment.PlayerListAdapter.Header;

public abstract class ItemListLineupBasketballPlayerTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout matchContainer;

  @NonNull
  public final TextView playerNumber;

  /**
   * Holds a Header despite the player-named accessors; it is null until setPlayer first runs.
   */
  @Bindable
  protected Header mPlayer;

  protected ItemListLineupBasketballPlayerTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout matchContainer, TextView playerNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matchContainer = matchContainer;
    this.playerNumber = playerNumber;
  }

  public abstract void setPlayer(@Nullable Header player);

  @Nullable
  public Header getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static ItemListLineupBasketballPlayerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so both overloads reach the same inflateInternal call for
    // item_list_lineup_basketball_player_type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_list_lineup_basketball_player_type, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemListLineupBasketballPlayerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListLineupBasketballPlayerTypeBinding>inflateInternal(inflater, R.layout.item_list_lineup_basketball_player_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLineupBasketballPlayerTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_list_lineup_basketball_player_type, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemListLineupBasketballPlayerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemListLineupBasketballPlayerTypeBinding>inflateInternal(inflater, R.layout.item_list_lineup_basketball_player_type, null, false, component);
  }

  public static ItemListLineupBasketballPlayerTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemListLineupBasketballPlayerTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the view's binding using this layout ID; the cast relies on
    // the view having come from this layout.
    return (ItemListLineupBasketballPlayerTypeBinding)bind(component, view, R.layout.item_list_lineup_basketball_player_type);
  }
}
