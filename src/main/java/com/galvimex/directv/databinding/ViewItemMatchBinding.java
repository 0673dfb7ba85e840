/*
 * Declares the data binding for the view_item_match layout, which shows a SoccerMatch. It holds
 * fourteen view fields, among them scores, fixture time, live and minute labels, valora status
 * views and two ViewAnimators. It also keeps the bound match in mItem. Callers obtain an instance
 * through inflate or bind, and the overloads lacking a component delegate with
 * DataBindingUtil.getDefaultComponent(). Pushing a match into the views is left to the abstract
 * setItem, which ViewItemMatchBindingImpl implements by marking bindings dirty and rebinding.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.soccer.SoccerMatch;

public abstract class ViewItemMatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alert;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final TextView fixtureTime;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView live;

  @NonNull
  public final LinearLayout matchContent;

  @NonNull
  public final ViewAnimator matchStatusAnimator;

  @NonNull
  public final TextView minute;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout valoraContainer;

  @NonNull
  public final ImageView valoraIndicator;

  @NonNull
  public final TextView valoraStatus;

  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Set by the subclass in setItem and read back by getItem. It stays null until an item is set.
   */
  @Bindable
  protected SoccerMatch mItem;

  /**
   * Subclasses pass views already resolved from the layout. The argument order must match the
   * order in which the subclass reads its bindings array.
   */
  protected ViewItemMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alert, TextView awayScore, ImageView calendar, TextView fixtureTime,
      TextView homeScore, TextView live, LinearLayout matchContent, ViewAnimator matchStatusAnimator,
      TextView minute, View separator, LinearLayout valoraContainer, ImageView valoraIndicator,
      TextView valoraStatus, ViewAnimator viewAnimator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alert = alert;
    this.awayScore = awayScore;
    this.calendar = calendar;
    this.fixtureTime = fixtureTime;
    this.homeScore = homeScore;
    this.live = live;
    this.matchContent = matchContent;
    this.matchStatusAnimator = matchStatusAnimator;
    this.minute = minute;
    this.separator = separator;
    this.valoraContainer = valoraContainer;
    this.valoraIndicator = valoraIndicator;
    this.valoraStatus = valoraStatus;
    this.viewAnimator = viewAnimator;
  }

  /**
   * Implementations store the match and schedule a rebind rather than updating views at once. A
   * null match is allowed.
   */
  public abstract void setItem(@Nullable SoccerMatch Item);

  @Nullable
  public SoccerMatch getItem() {
    // Returns the last value given to setItem, with no copy made.
    return mItem;
  }

  @NonNull
  public static ViewItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. When attachToRoot is true the inflated root is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_item_match and returns its binding, which is expected to be
    // this type.
    return ViewDataBinding.<ViewItemMatchBinding>inflateInternal(inflater, R.layout.view_item_match, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ViewItemMatchBinding>inflateInternal(inflater, R.layout.view_item_match, null, false, component);
  }

  public static ViewItemMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view_item_match view. The cast relies on the layout id identifying
    // this binding type.
    return (ViewItemMatchBinding)bind(component, view, R.layout.view_item_match);
  }
}
