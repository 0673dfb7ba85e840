/*
 * Typed access to the list_item_match_preview_stat_compare layout: it exposes the layout's
 * RadarChart as a public field and keeps one MatchPreviewAdapter.StatsComparision item. The static
 * factories pass this layout's resource id to ViewDataBinding, which builds the concrete binding
 * and supplies the chart through the constructor. The item is then set with setItem and read with
 * getItem.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.ui.matchcenter.match.preview.MatchPreviewAdapter;
import com.github.mikephil.charting.charts.RadarChart;

/**
 * Binding for the list_item_match_preview_stat_compare layout.
 */
public abstract class ListItemMatchPreviewStatCompareBinding extends ViewDataBinding {
  /**
   * The chart view found in the layout; it is final and set once by the constructor, so callers
   * can reach it directly.
   */
  @NonNull
  public final RadarChart chart;

  /**
   * Last comparison passed to setItem, or null before that.
   */
  @Bindable
  protected MatchPreviewAdapter.StatsComparision mItem;

  /**
   * The chart argument comes from the subclass, which takes it from the mapped view array.
   */
  protected ListItemMatchPreviewStatCompareBinding(Object _bindingComponent, View _root, int _localFieldCount, RadarChart chart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind.
   */
  public abstract void setItem(@Nullable MatchPreviewAdapter.StatsComparision item);

  @Nullable
  public MatchPreviewAdapter.StatsComparision getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMatchPreviewStatCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form; attachToRoot decides whether root becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewStatCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMatchPreviewStatCompareBinding>inflateInternal(inflater, R.layout.list_item_match_preview_stat_compare, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMatchPreviewStatCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewStatCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached view, since no parent is passed.
    return ViewDataBinding.<ListItemMatchPreviewStatCompareBinding>inflateInternal(inflater, R.layout.list_item_match_preview_stat_compare, null, false, component);
  }

  @NonNull
  public static ListItemMatchPreviewStatCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewStatCompareBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from this layout.
    return (ListItemMatchPreviewStatCompareBinding)bind(component, view, R.layout.list_item_match_preview_stat_compare);
  }
}
