/*
 * Declares the typed handle for the ranking_golf_item layout. It holds the Ranking shown by one
 * row and offers static factories that inflate the layout or attach to an existing view, each
 * returning this type. The subclass that fills the views supplies setItem; getItem only reads the
 * stored field. The overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads that take one.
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
import com.galvimex.perform.golf.Ranking;

/**
 * Binding for the ranking_golf_item layout.
 */
public abstract class RankingGolfItemBinding extends ViewDataBinding {
  /**
   * Last Ranking given to setItem, or null before any call; the subclass reads it when filling the
   * views.
   */
  @Bindable
  protected Ranking mItem;

  protected RankingGolfItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Ranking item);

  @Nullable
  public Ranking getItem() {
    return mItem;
  }

  @NonNull
  public static RankingGolfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankingGolfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RankingGolfItemBinding>inflateInternal(inflater, R.layout.ranking_golf_item, root, attachToRoot, component);
  }

  @NonNull
  public static RankingGolfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankingGolfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<RankingGolfItemBinding>inflateInternal(inflater, R.layout.ranking_golf_item, null, false, component);
  }

  @NonNull
  public static RankingGolfItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankingGolfItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated ranking_golf_item
    // layout.
    return (RankingGolfItemBinding)bind(component, view, R.layout.ranking_golf_item);
  }
}
