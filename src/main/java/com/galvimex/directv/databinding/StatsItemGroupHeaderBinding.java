/*
 * Exposes the stats_item_group_header layout as a data-binding object with one TextView,
 * dividerName, and one bindable String, name. Callers get an instance through inflate or bind, and
 * each of those paths ends in a ViewDataBinding call keyed by R.layout.stats_item_group_header.
 * The concrete subclass supplies setName, which stores mName and schedules the view update.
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

public abstract class StatsItemGroupHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView dividerName;

  /**
   * Written only by the subclass's setName; getName reads it back without touching the view.
   */
  @Bindable
  protected String mName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected StatsItemGroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dividerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerName = dividerName;
  }

  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static StatsItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent(), so callers never
    // have to supply the deprecated component parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatsItemGroupHeaderBinding>inflateInternal(inflater, R.layout.stats_item_group_header, root, attachToRoot, component);
  }

  @NonNull
  public static StatsItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
    // returned root to a hierarchy itself.
    return ViewDataBinding.<StatsItemGroupHeaderBinding>inflateInternal(inflater, R.layout.stats_item_group_header, null, false, component);
  }

  @NonNull
  public static StatsItemGroupHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsItemGroupHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a stats_item_group_header layout, because
    // bind resolves the binding by this layout id.
    return (StatsItemGroupHeaderBinding)bind(component, view, R.layout.stats_item_group_header);
  }
}
