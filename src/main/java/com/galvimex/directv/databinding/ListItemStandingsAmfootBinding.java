/*
 * Declares the typed data binding for the list_item_standings_amfoot layout. It holds one bindable
 * AmfootRankingItem and offers static factories that either inflate the layout or attach to a view
 * that is already inflated. Each factory without a component argument forwards to its deprecated
 * twin, passing DataBindingUtil.getDefaultComponent(). Those twins delegate to the ViewDataBinding
 * helpers, keyed by the layout id. setItem is abstract, so a subclass such as
 * ListItemStandingsAmfootBindingImpl must store the value and schedule the view refresh.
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
import com.galvimex.perform.amfoot.standing.AmfootRankingItem;

/**
 * Binding for the list_item_standings_amfoot layout.
 */
public abstract class ListItemStandingsAmfootBinding extends ViewDataBinding {
  /**
   * Row data returned by getItem. It stays null until setItem runs, and the subclass assigns it
   * before marking the views dirty.
   */
  @Bindable
  protected AmfootRankingItem mItem;

  protected ListItemStandingsAmfootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable AmfootRankingItem item);

  @Nullable
  public AmfootRankingItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemStandingsAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which concrete binding the data binding library builds. root and
    // attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<ListItemStandingsAmfootBinding>inflateInternal(inflater, R.layout.list_item_standings_amfoot, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStandingsAmfootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsAmfootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ListItemStandingsAmfootBinding>inflateInternal(inflater, R.layout.list_item_standings_amfoot, null, false, component);
  }

  @NonNull
  public static ListItemStandingsAmfootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStandingsAmfootBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout.
    return (ListItemStandingsAmfootBinding)bind(component, view, R.layout.list_item_standings_amfoot);
  }
}
