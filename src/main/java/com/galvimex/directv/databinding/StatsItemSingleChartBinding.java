/*
 * Exposes the stats_item_single_chart layout as a data-binding object with left, progress, right
 * and title views and one bindable String, name. Every inflate and bind method reaches
 * ViewDataBinding with R.layout.stats_item_single_chart. The concrete subclass implements setName,
 * which stores mName and schedules the title update.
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

public abstract class StatsItemSingleChartBinding extends ViewDataBinding {
  /**
   * Only title is driven by the bound name in the subclass; callers must set left, progress and
   * right themselves.
   */
  @NonNull
  public final TextView left;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  /**
   * Set only through the subclass's setName; reading it through getName does not refresh any view.
   */
  @Bindable
  protected String mName;

  protected StatsItemSingleChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView left, ProgressBar progress, TextView right, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.left = left;
    this.progress = progress;
    this.right = right;
    this.title = title;
  }

  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static StatsItemSingleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() in place of an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemSingleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout params to the inflated view, even when attachToRoot is
    // false.
    return ViewDataBinding.<StatsItemSingleChartBinding>inflateInternal(inflater, R.layout.stats_item_single_chart, root, attachToRoot, component);
  }

  @NonNull
  public static StatsItemSingleChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemSingleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and so no layout params from a container; the caller
    // attaches the root.
    return ViewDataBinding.<StatsItemSingleChartBinding>inflateInternal(inflater, R.layout.stats_item_single_chart, null, false, component);
  }

  @NonNull
  public static StatsItemSingleChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemSingleChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding resolved for this layout id, so the view must be the root of a
    // stats_item_single_chart layout.
    return (StatsItemSingleChartBinding)bind(component, view, R.layout.stats_item_single_chart);
  }
}
