/*
 * Declares the binding for list_item_video, exposing its VideoCellView and a nullable Video item,
 * and leaves the setter to the implementing classes. Every inflate overload ends in
 * inflateInternal with R.layout.list_item_video, and the short forms fill in the default component
 * when none is given. bind wraps a view that was already inflated from that layout.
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
import com.galvimex.directv.model.video.Video;
import com.galvimex.directv.ui.video.VideoCellView;

/**
 * Binding for the list_item_video layout.
 */
public abstract class ListItemVideoBinding extends ViewDataBinding {
  /**
   * The cell view that implementations take from their mapped view array; they hand it the item
   * when bindings run.
   */
  @NonNull
  public final VideoCellView videoCell;

  /**
   * Read by getItem and written by setItem in implementations, which also schedule the view
   * update.
   */
  @Bindable
  protected Video mItem;

  protected ListItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoCellView videoCell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoCell = videoCell;
  }

  public abstract void setItem(@Nullable Video item);

  @Nullable
  public Video getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the deprecated overload that takes an explicit
    // component does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemVideoBinding>inflateInternal(inflater, R.layout.list_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the view comes back unattached, so the caller adds
    // binding.getRoot() itself.
    return ViewDataBinding.<ListItemVideoBinding>inflateInternal(inflater, R.layout.list_item_video, null, false, component);
  }

  @NonNull
  public static ListItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from list_item_video, casting the
    // base bind result to this type.
    return (ListItemVideoBinding)bind(component, view, R.layout.list_item_video);
  }
}
