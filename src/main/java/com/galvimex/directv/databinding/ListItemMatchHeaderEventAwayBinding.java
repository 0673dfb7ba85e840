/*
 * Abstract binding for the list_item_match_header_event_away layout that exposes no view fields,
 * only a bindable MatchEvent item. Subclasses store the item in setItem. The static inflate and
 * bind overloads create or attach a binding, and the component-free ones pass
 * DataBindingUtil.getDefaultComponent to the deprecated ones.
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
import com.galvimex.perform.soccer.MatchEvent;

/**
 * Binding for the list_item_match_header_event_away layout.
 */
public abstract class ListItemMatchHeaderEventAwayBinding extends ViewDataBinding {
  /**
   * Filled by a subclass's setItem; getItem returns it as is, and it is null before any item is
   * set.
   */
  @Bindable
  protected MatchEvent mItem;

  /**
   * No view references are passed up, so any views the layout fills are kept by the subclass.
   */
  protected ListItemMatchHeaderEventAwayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MatchEvent item);

  @Nullable
  public MatchEvent getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMatchHeaderEventAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchHeaderEventAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMatchHeaderEventAwayBinding>inflateInternal(inflater, R.layout.list_item_match_header_event_away, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMatchHeaderEventAwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchHeaderEventAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attach false, so the root is returned detached.
    return ViewDataBinding.<ListItemMatchHeaderEventAwayBinding>inflateInternal(inflater, R.layout.list_item_match_header_event_away, null, false, component);
  }

  @NonNull
  public static ListItemMatchHeaderEventAwayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchHeaderEventAwayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for the view; the result is cast to this
    // type.
    return (ListItemMatchHeaderEventAwayBinding)bind(component, view, R.layout.list_item_match_header_event_away);
  }
}
