/*
 * Gives typed access to the soccer timeline row layout. It holds final references to the row's
 * views, including an event icon and event message, and a bindable soccer Message. It also offers
 * static factories that either inflate the layout or wrap a view that is already inflated. The
 * overloads without a component pass the default binding component on to the deprecated overloads,
 * which give this layout resource to the ViewDataBinding helpers. The message is supplied through
 * the abstract setMessage, which the concrete subclass implements.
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
import com.galvimex.perform.soccer.Message;

public abstract class ListItemMatchTimelineSoccerBinding extends ViewDataBinding {

  /**
   * Written by the concrete setMessage and returned by getMessage; it stays null until a message
   * is set.
   */
  @Bindable
  protected Message mMessage;

  public final ConstraintLayout constraintLayout;

  public final LinearLayout container;

  public final ImageView eventIcon;

  public final TextView eventMessage;

  public final ImageView flag;

  public final LinearLayout header;

  public final TextView text;

  public final TextView time;

  public final Guideline vertGuidelineLeft;

  public final Guideline vertGuidelineRight;

  /**
   * Stores each view reference as given. Which inflated view fills each parameter is decided by
   * the caller, and the local field count passes straight to the superclass.
   */
  protected ListItemMatchTimelineSoccerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, LinearLayout container,
      ImageView eventIcon, TextView eventMessage, ImageView flag, LinearLayout header, TextView text,
      TextView time, Guideline vertGuidelineLeft, Guideline vertGuidelineRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.eventIcon = eventIcon;
    this.eventMessage = eventMessage;
    this.flag = flag;
    this.header = header;
    this.text = text;
    this.time = time;
    this.vertGuidelineLeft = vertGuidelineLeft;
    this.vertGuidelineRight = vertGuidelineRight;
  }

  public abstract void setMessage(Message message);

  public Message getMessage() {
    return mMessage;
  }

  public static ListItemMatchTimelineSoccerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated row is added to root; when false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMatchTimelineSoccerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemMatchTimelineSoccerBinding>inflateInternal(inflater, R.layout.list_item_match_timeline_soccer, root, attachToRoot, component);
  }

  public static ListItemMatchTimelineSoccerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMatchTimelineSoccerBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null root and false, so the row is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ListItemMatchTimelineSoccerBinding>inflateInternal(inflater, R.layout.list_item_match_timeline_soccer, null, false, component);
  }

  public static ListItemMatchTimelineSoccerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMatchTimelineSoccerBinding bind(View view, Object component) {
    // Binds an existing view by naming this layout resource to the helper, then casts the result
    // to this type.
    return (ListItemMatchTimelineSoccerBinding)bind(component, view, R.layout.list_item_match_timeline_soccer);
  }
}
