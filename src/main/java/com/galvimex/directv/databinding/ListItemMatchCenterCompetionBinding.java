/*
 * Declares the views and the bindable item of the list_item_match_center_competion layout: a
 * competition text view, a page indicator and a matches view pager, found by subclasses and passed
 * to the constructor. setItem is left abstract for subclasses to store the item and refresh the
 * views. The static inflate and bind methods build or attach a binding through ViewDataBinding.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent to the deprecated
 * ones.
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
import com.galvimex.directv.ui.matchcenter.CompetitionAdapter;
import com.galvimex.directv.view.MatchesViewPager;
import com.rd.PageIndicatorView;

/**
 * Binding for the list_item_match_center_competion layout.
 */
public abstract class ListItemMatchCenterCompetionBinding extends ViewDataBinding {
  @NonNull
  public final TextView competition;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final MatchesViewPager viewPager;

  /**
   * Written by subclasses in setItem and read back by getItem; null until an item is set.
   */
  @Bindable
  protected CompetitionAdapter.CompetitionItem mItem;

  protected ListItemMatchCenterCompetionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView competition, PageIndicatorView pageIndicatorView, MatchesViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competition = competition;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  public abstract void setItem(@Nullable CompetitionAdapter.CompetitionItem item);

  @Nullable
  public CompetitionAdapter.CompetitionItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMatchCenterCompetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchCenterCompetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns the
    // binding for it, typed by the generic argument.
    return ViewDataBinding.<ListItemMatchCenterCompetionBinding>inflateInternal(inflater, R.layout.list_item_match_center_competion, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMatchCenterCompetionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchCenterCompetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMatchCenterCompetionBinding>inflateInternal(inflater, R.layout.list_item_match_center_competion, null, false, component);
  }

  @NonNull
  public static ListItemMatchCenterCompetionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchCenterCompetionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for the view, and the result is cast to this
    // type.
    return (ListItemMatchCenterCompetionBinding)bind(component, view, R.layout.list_item_match_center_competion);
  }
}
