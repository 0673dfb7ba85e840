/*
 * Typed handle for the stats_item_double_values layout: three public final text views for a left
 * value, a right value and a title, plus a bindable name that the subclass shows in the title.
 * Callers set the two values through the fields; only the name goes through binding. Inflate and
 * bind factories create or attach the binding, with the component-free overloads passing
 * DataBindingUtil's default component along.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Binding for the stats_item_double_values layout.
 */
public abstract class StatsItemDoubleValuesBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftValue;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final TextView title;

  /**
   * Holds the last setName value, null until the first call.
   */
  @Bindable
  protected String mName;

  /**
   * The three views arrive in the order left, right, title; all are TextViews, so a misordered
   * call would still compile but bind the wrong view.
   */
  protected StatsItemDoubleValuesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView leftValue, TextView rightValue, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftValue = leftValue;
    this.rightValue = rightValue;
    this.title = title;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static StatsItemDoubleValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemDoubleValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatsItemDoubleValuesBinding>inflateInternal(inflater, R.layout.stats_item_double_values, root, attachToRoot, component);
  }

  @NonNull
  public static StatsItemDoubleValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemDoubleValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<StatsItemDoubleValuesBinding>inflateInternal(inflater, R.layout.stats_item_double_values, null, false, component);
  }

  @NonNull
  public static StatsItemDoubleValuesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemDoubleValuesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated stats_item_double_values layout.
    return (StatsItemDoubleValuesBinding)bind(component, view, R.layout.stats_item_double_values);
  }
}
