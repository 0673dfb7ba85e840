/*
 * Declares the data binding for the view_item_round_golf layout, which shows a GolfRoundEntity. It
 * exposes a header FrameLayout, competition, round and venue TextViews, and a
 * RecyclerViewWithOutTouch. The bound round is kept in mItem, which getItem returns, while
 * assigning it is left to the abstract setItem of a concrete subclass. Instances come from the
 * inflate and bind overloads, where the ones without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.ui.entities.golf.GolfRoundEntity;
import com.galvimex.directv.view.RecyclerViewWithOutTouch;

public abstract class ViewItemRoundGolfBinding extends ViewDataBinding {
  @NonNull
  public final TextView competitionName;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerViewWithOutTouch recyclerView;

  @NonNull
  public final TextView roundName;

  @NonNull
  public final TextView venue;

  /**
   * Null until setItem is called, and getItem returns it as stored.
   */
  @Bindable
  protected GolfRoundEntity mItem;

  /**
   * The views are passed in already resolved from the layout, in the same order as the fields, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ViewItemRoundGolfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView competitionName, FrameLayout header,
      RecyclerViewWithOutTouch recyclerView, TextView roundName, TextView venue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionName = competitionName;
    this.header = header;
    this.recyclerView = recyclerView;
    this.roundName = roundName;
    this.venue = venue;
  }

  /**
   * A null round is accepted, and what it does to the views depends on the implementing subclass.
   */
  public abstract void setItem(@Nullable GolfRoundEntity Item);

  @Nullable
  public GolfRoundEntity getItem() {
    return mItem;
  }

  @NonNull
  public static ViewItemRoundGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated root to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemRoundGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemRoundGolfBinding>inflateInternal(inflater, R.layout.view_item_round_golf, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemRoundGolfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemRoundGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller has to attach getRoot() itself.
    return ViewDataBinding.<ViewItemRoundGolfBinding>inflateInternal(inflater, R.layout.view_item_round_golf, null, false, component);
  }

  public static ViewItemRoundGolfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemRoundGolfBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view, and the cast relies on the layout id matching this binding
    // type.
    return (ViewItemRoundGolfBinding)bind(component, view, R.layout.view_item_round_golf);
  }
}
