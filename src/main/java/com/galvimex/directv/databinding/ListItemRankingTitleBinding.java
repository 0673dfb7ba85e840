/*
 * Pairs the leagueName TextView of list_item_ranking_title with a Title item. Inflate and bind
 * factories create the binding, and the subclass implements setItem to store the Title and update
 * leagueName from the Title's text id.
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
import com.galvimex.directv.ui.matchcenter.league.performer.amfoot.Title;

public abstract class ListItemRankingTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView leagueName;

  /**
   * getItem returns this as is; it is null until setItem stores a Title.
   */
  @Bindable
  protected Title mItem;

  protected ListItemRankingTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView leagueName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leagueName = leagueName;
  }

  public abstract void setItem(@Nullable Title item);

  @Nullable
  public Title getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemRankingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root.
    return ViewDataBinding.<ListItemRankingTitleBinding>inflateInternal(inflater, R.layout.list_item_ranking_title, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRankingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a row whose root has no parent yet.
    return ViewDataBinding.<ListItemRankingTitleBinding>inflateInternal(inflater, R.layout.list_item_ranking_title, null, false, component);
  }

  public static ListItemRankingTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRankingTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from list_item_ranking_title.
    return (ListItemRankingTitleBinding)bind(component, view, R.layout.list_item_ranking_title);
  }
}
