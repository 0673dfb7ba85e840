/*
 * Holds the views of the list_item_ranking_division layout with the Division shown in them, and
 * gives static factories that either inflate that layout or attach to a view already built from
 * it. The subclass supplies setItem, which stores the Division and schedules the text update;
 * getItem only reads it back.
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
import com.galvimex.directv.ui.matchcenter.league.standings.util.Division;

public abstract class ListItemRankingDivisionBinding extends ViewDataBinding {
  @NonNull
  public final TextView leagueName;

  @Bindable
  protected Division mItem;

  protected ListItemRankingDivisionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView leagueName) {
    super(_bindingComponent, _root, _localFieldCount);
    // leagueName is the one view exposed as a field; the layout root is reached through getRoot().
    this.leagueName = leagueName;
  }

  /**
   * Implementations store the Division and request a rebind rather than writing the text at once.
   */
  public abstract void setItem(@Nullable Division item);

  @Nullable
  public Division getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemRankingDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not added to it.
    return ViewDataBinding.<ListItemRankingDivisionBinding>inflateInternal(inflater, R.layout.list_item_ranking_division, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRankingDivisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return ViewDataBinding.<ListItemRankingDivisionBinding>inflateInternal(inflater, R.layout.list_item_ranking_division, null, false, component);
  }

  public static ListItemRankingDivisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRankingDivisionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_ranking_division.
    return (ListItemRankingDivisionBinding)bind(component, view, R.layout.list_item_ranking_division);
  }
}
