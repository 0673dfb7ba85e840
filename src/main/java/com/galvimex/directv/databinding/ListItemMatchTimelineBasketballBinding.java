/*
 * Gives typed access to the basketball timeline row layout. It holds final references to the row's
 * views and a bindable BasketballMessage, and offers static factories that either inflate the
 * layout or wrap a view that is already inflated. The overloads without a component argument pass
 * the default binding component to their deprecated counterparts, which give this layout resource
 * to the ViewDataBinding helpers. A message is supplied through the abstract setMessage, whose
 * concrete subclass schedules the view update.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.perform.basketball.BasketballMessage;

public abstract class ListItemMatchTimelineBasketballBinding extends ViewDataBinding {

  /**
   * Written by the concrete setMessage and read back by getMessage; it is null until a message has
   * been set.
   */
  @Bindable
  protected BasketballMessage mMessage;

  public final ConstraintLayout constraintLayout;

  public final LinearLayout container;

  public final ImageView flag;

  public final LinearLayout header;

  public final TextView period;

  public final TextView score;

  public final TextView text;

  public final TextView time;

  public final Guideline vertGuidelineLeft;

  public final Guideline vertGuidelineRight;

  /**
   * Stores each view reference it is given. The caller decides which inflated view fills each
   * slot, and the local field count goes to the superclass unchanged.
   */
  protected ListItemMatchTimelineBasketballBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, LinearLayout container,
      ImageView flag, LinearLayout header, TextView period, TextView score, TextView text,
      TextView time, Guideline vertGuidelineLeft, Guideline vertGuidelineRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.flag = flag;
    this.header = header;
    this.period = period;
    this.score = score;
    this.text = text;
    this.time = time;
    this.vertGuidelineLeft = vertGuidelineLeft;
    this.vertGuidelineRight = vertGuidelineRight;
  }

  public abstract void setMessage(BasketballMessage message);

  public BasketballMessage getMessage() {
    return mMessage;
  }

  public static ListItemMatchTimelineBasketballBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows the LayoutInflater rules: when true the row is added to root, and when
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMatchTimelineBasketballBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemMatchTimelineBasketballBinding>inflateInternal(inflater, R.layout.list_item_match_timeline_basketball, root, attachToRoot, component);
  }

  public static ListItemMatchTimelineBasketballBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMatchTimelineBasketballBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null root and false, so the row is inflated with no parent and no parent layout
    // parameters.
    return ViewDataBinding.<ListItemMatchTimelineBasketballBinding>inflateInternal(inflater, R.layout.list_item_match_timeline_basketball, null, false, component);
  }

  public static ListItemMatchTimelineBasketballBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMatchTimelineBasketballBinding bind(View view, Object component) {
    // The helper is given this layout resource so it builds the binding that matches it; the
    // result is then cast to this type.
    return (ListItemMatchTimelineBasketballBinding)bind(component, view, R.layout.list_item_match_timeline_basketball);
  }
}
