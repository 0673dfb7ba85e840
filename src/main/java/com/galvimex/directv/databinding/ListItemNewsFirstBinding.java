/*
 * Declares the typed binding for the list_item_news_first layout. It exposes the image and mask
 * views, holds a bindable News item and leaves setItem to a subclass. Each static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or bind with this layout's id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.model.news.News;

/**
 * Binding for the list_item_news_first layout.
 */
public abstract class ListItemNewsFirstBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final View mask;

  /**
   * Read through getItem. The subclass's setItem writes it and also marks the binding dirty, so
   * setting the field directly would not refresh the views.
   */
  @Bindable
  protected News mItem;

  /**
   * Subclasses pass their own count of observed local fields. The implementations shown pass 0,
   * because the item is not observed for field changes.
   */
  protected ListItemNewsFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, View mask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.mask = mask;
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind. The views change on the
   * next pass, not within this call.
   */
  public abstract void setItem(@Nullable News item);

  @Nullable
  public News getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemNewsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNewsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_news_first under root. When attachToRoot is true, the new view is added
    // to root as well as being returned through the binding.
    return ViewDataBinding.<ListItemNewsFirstBinding>inflateInternal(inflater, R.layout.list_item_news_first, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNewsFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNewsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false. The view is not attached, and no parent is used to build its
    // layout params.
    return ViewDataBinding.<ListItemNewsFirstBinding>inflateInternal(inflater, R.layout.list_item_news_first, null, false, component);
  }

  @NonNull
  public static ListItemNewsFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNewsFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from list_item_news_first.
    return (ListItemNewsFirstBinding)bind(component, view, R.layout.list_item_news_first);
  }
}
