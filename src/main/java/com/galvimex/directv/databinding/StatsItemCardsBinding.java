/*
 * Typed handle for the stats_item_cards layout that exposes four text views, red and yellow values
 * for a left and a right side, as public final fields set once by the constructor. No variables
 * are declared, so callers write the texts directly through these fields. Static inflate and bind
 * factories build or attach the binding, and the overloads without a component argument fill in
 * DataBindingUtil's default component and delegate.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Binding for the stats_item_cards layout.
 */
public abstract class StatsItemCardsBinding extends ViewDataBinding {
  /**
   * These fields are filled from the views the subclass found by id and never change afterwards.
   */
  @NonNull
  public final TextView redLeftValue;

  @NonNull
  public final TextView redRightValue;

  @NonNull
  public final TextView yellowLeftValue;

  @NonNull
  public final TextView yellowRightValue;

  protected StatsItemCardsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView redLeftValue, TextView redRightValue, TextView yellowLeftValue, TextView yellowRightValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redLeftValue = redLeftValue;
    this.redRightValue = redRightValue;
    this.yellowLeftValue = yellowLeftValue;
    this.yellowRightValue = yellowRightValue;
  }

  @NonNull
  public static StatsItemCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates stats_item_cards against root; the layout is added to root only when attachToRoot
    // is true, and root may be null.
    return ViewDataBinding.<StatsItemCardsBinding>inflateInternal(inflater, R.layout.stats_item_cards, root, attachToRoot, component);
  }

  @NonNull
  public static StatsItemCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return ViewDataBinding.<StatsItemCardsBinding>inflateInternal(inflater, R.layout.stats_item_cards, null, false, component);
  }

  @NonNull
  public static StatsItemCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemCardsBinding bind(@NonNull View view, @Nullable Object component) {
    return (StatsItemCardsBinding)bind(component, view, R.layout.stats_item_cards);
  }
}
