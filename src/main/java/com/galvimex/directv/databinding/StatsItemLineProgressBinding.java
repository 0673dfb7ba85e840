/*
 * Exposes the stats_item_line_progress layout as a data-binding object holding four views (left,
 * progress, right and title) plus one bindable String, name. Instances come only from the static
 * inflate and bind methods, which all reach ViewDataBinding with
 * R.layout.stats_item_line_progress. The concrete subclass implements setName and decides which
 * views the name drives.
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

public abstract class StatsItemLineProgressBinding extends ViewDataBinding {
  /**
   * Of the four views, only title receives the bound name in the subclass; callers must set left,
   * progress and right directly.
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
   * Written by the subclass's setName; getName returns it without touching any view.
   */
  @Bindable
  protected String mName;

  protected StatsItemLineProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static StatsItemLineProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which avoids the deprecated overload's explicit component
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemLineProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatsItemLineProgressBinding>inflateInternal(inflater, R.layout.stats_item_line_progress, root, attachToRoot, component);
  }

  @NonNull
  public static StatsItemLineProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemLineProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root to a
    // hierarchy.
    return ViewDataBinding.<StatsItemLineProgressBinding>inflateInternal(inflater, R.layout.stats_item_line_progress, null, false, component);
  }

  @NonNull
  public static StatsItemLineProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemLineProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a stats_item_line_progress layout for this cast to hold.
    return (StatsItemLineProgressBinding)bind(component, view, R.layout.stats_item_line_progress);
  }
}
