/*
 * Holds the views of list_item_ranking_golf with the PersonPlayer they show, and offers static
 * factories to inflate that layout or attach to a view from it. Only the rd TextView is a public
 * field; the other views are kept privately by the subclass that fills them.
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
import com.galvimex.perform.golf.PersonPlayer;

public abstract class ListItemRankingGolfBinding extends ViewDataBinding {
  @NonNull
  public final TextView rd;

  @Bindable
  protected PersonPlayer mItem;

  protected ListItemRankingGolfBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView rd) {
    super(_bindingComponent, _root, _localFieldCount);
    // rd is only stored; no value from the item is written to it.
    this.rd = rd;
  }

  /**
   * Implementations store the player and schedule a rebind of the row.
   */
  public abstract void setItem(@Nullable PersonPlayer item);

  @Nullable
  public PersonPlayer getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemRankingGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemRankingGolfBinding>inflateInternal(inflater, R.layout.list_item_ranking_golf, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRankingGolfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRankingGolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent yet.
    return ViewDataBinding.<ListItemRankingGolfBinding>inflateInternal(inflater, R.layout.list_item_ranking_golf, null, false, component);
  }

  public static ListItemRankingGolfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRankingGolfBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from list_item_ranking_golf.
    return (ListItemRankingGolfBinding)bind(component, view, R.layout.list_item_ranking_golf);
  }
}
