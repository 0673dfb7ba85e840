/*
 * Keeps the GolfRoundEntity for a round header and exposes the rdName TextView that shows it.
 * Static inflate and bind methods create the binding from list_item_ranking_header_golf or from a
 * view already built from it, and setItem is left to the subclass, which formats the round number
 * into rdName.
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
import com.galvimex.directv.ui.entities.golf.GolfRoundEntity;

public abstract class ListItemRankingHeaderGolfBinding extends ViewDataBinding {
  @NonNull
  public final TextView rdName;

  @Bindable
  protected GolfRoundEntity mItem;

  protected ListItemRankingHeaderGolfBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView rdName) {
    super(_bindingComponent, _root, _localFieldCount);
    // rdName is the only view exposed; the layout root is reached through getRoot().
    this.rdName = rdName;
  }

  public abstract void setItem(@Nullable GolfRoundEntity item);

  @Nullable
  public GolfRoundEntity getItem() {
    // Returns whatever setItem last stored, or null before the first call.
    return mItem;
  }

  @NonNull
  public static ListItemRankingHeaderGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingHeaderGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root before the binding is returned.
    return ViewDataBinding.<ListItemRankingHeaderGolfBinding>inflateInternal(inflater, R.layout.list_item_ranking_header_golf, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRankingHeaderGolfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingHeaderGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the layout's root element are not applied.
    return ViewDataBinding.<ListItemRankingHeaderGolfBinding>inflateInternal(inflater, R.layout.list_item_ranking_header_golf, null, false, component);
  }

  public static ListItemRankingHeaderGolfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRankingHeaderGolfBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for views built from list_item_ranking_header_golf.
    return (ListItemRankingHeaderGolfBinding)bind(component, view, R.layout.list_item_ranking_header_golf);
  }
}
