/*
 * Abstract data-binding holder for the list_item_amfoot_timeline_drive_outcome layout. It exposes
 * two ImageViews, contestant and listItemArrow, and three TextViews, period, scores and stats, as
 * public final fields set once in the constructor. It declares no bindable variable fields. The
 * static inflate overloads go through ViewDataBinding.inflateInternal with this layout id and the
 * bind overloads go through ViewDataBinding.bind. The forms without a component argument pass
 * DataBindingUtil's default component.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public abstract class ListItemAmfootTimelineDriveOutcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contestant;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView scores;

  @NonNull
  public final TextView stats;

  protected ListItemAmfootTimelineDriveOutcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView contestant, ImageView listItemArrow, TextView period,
      TextView scores, TextView stats) {
    // The views arrive already located. Because the fields are final, each one stays tied to the
    // same view for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.contestant = contestant;
    this.listItemArrow = listItemArrow;
    this.period = period;
    this.scores = scores;
    this.stats = stats;
  }

  @NonNull
  public static ListItemAmfootTimelineDriveOutcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAmfootTimelineDriveOutcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAmfootTimelineDriveOutcomeBinding>inflateInternal(inflater, R.layout.list_item_amfoot_timeline_drive_outcome, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAmfootTimelineDriveOutcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAmfootTimelineDriveOutcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached with no parent, so any layout params on its root are not resolved
    // against a parent.
    return ViewDataBinding.<ListItemAmfootTimelineDriveOutcomeBinding>inflateInternal(inflater, R.layout.list_item_amfoot_timeline_drive_outcome, null, false, component);
  }

  public static ListItemAmfootTimelineDriveOutcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAmfootTimelineDriveOutcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated: hands the layout id to ViewDataBinding.bind and casts
    // the result to this type.
    return (ListItemAmfootTimelineDriveOutcomeBinding)bind(component, view, R.layout.list_item_amfoot_timeline_drive_outcome);
  }
}
