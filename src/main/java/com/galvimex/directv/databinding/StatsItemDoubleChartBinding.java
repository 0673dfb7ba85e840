/*
 * Typed handle for the stats_item_double_chart layout: five public final view fields, two value
 * texts, two progress bars and a title, plus a bindable name that the subclass writes into the
 * title. Only the name is driven by binding; the values and progress bars are exposed for callers
 * to set themselves. The static inflate and bind overloads build or attach the binding, and those
 * without a component argument pass DataBindingUtil's default one to the deprecated overloads.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Binding for the stats_item_double_chart layout.
 */
public abstract class StatsItemDoubleChartBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftValue;

  @NonNull
  public final ProgressBar progressBarLeft;

  @NonNull
  public final ProgressBar progressBarRight;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final TextView title;

  /**
   * Last value passed to setName, null until set; it is the text shown in title.
   */
  @Bindable
  protected String mName;

  /**
   * Stores the views in the order the subclass passes them; swapping two arguments of the same
   * type, such as the two progress bars, would still compile but bind the wrong view.
   */
  protected StatsItemDoubleChartBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView leftValue, ProgressBar progressBarLeft, ProgressBar progressBarRight, TextView rightValue, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftValue = leftValue;
    this.progressBarLeft = progressBarLeft;
    this.progressBarRight = progressBarRight;
    this.rightValue = rightValue;
    this.title = title;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static StatsItemDoubleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemDoubleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatsItemDoubleChartBinding>inflateInternal(inflater, R.layout.stats_item_double_chart, root, attachToRoot, component);
  }

  @NonNull
  public static StatsItemDoubleChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemDoubleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StatsItemDoubleChartBinding>inflateInternal(inflater, R.layout.stats_item_double_chart, null, false, component);
  }

  @NonNull
  public static StatsItemDoubleChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemDoubleChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated stats_item_double_chart layout.
    return (StatsItemDoubleChartBinding)bind(component, view, R.layout.stats_item_double_chart);
  }
}
