/*
 * Exposes six views of a match row: home and away logos and names, a dash between them and a
 * setupAlerts image, plus the AlertMatchEvent bound to them. The static inflate and bind methods
 * create the binding from list_item_setup_alerts or from a view already built from it.
 * setMatchEvent is abstract, so an implementing class stores the event and refreshes the views.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.database.AlertMatchEvent;

public abstract class ListItemSetupAlertsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final TextView dash;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final ImageView setupAlerts;

  /**
   * getMatchEvent returns this as is; it is null until an implementation stores an event.
   */
  @Bindable
  protected AlertMatchEvent mMatchEvent;

  /**
   * The six views are passed in by the implementing class in parameter order and kept as final
   * fields.
   */
  protected ListItemSetupAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView awayLogo, TextView awayName, TextView dash, ImageView homeLogo, TextView homeName,
      ImageView setupAlerts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayLogo = awayLogo;
    this.awayName = awayName;
    this.dash = dash;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.setupAlerts = setupAlerts;
  }

  /**
   * Implementations take null as well as an event.
   */
  public abstract void setMatchEvent(@Nullable AlertMatchEvent matchEvent);

  @Nullable
  public AlertMatchEvent getMatchEvent() {
    return mMatchEvent;
  }

  @NonNull
  public static ListItemSetupAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSetupAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root before the binding is returned.
    return ViewDataBinding.<ListItemSetupAlertsBinding>inflateInternal(inflater, R.layout.list_item_setup_alerts, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSetupAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSetupAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the row is shown only once getRoot() is added to a container.
    return ViewDataBinding.<ListItemSetupAlertsBinding>inflateInternal(inflater, R.layout.list_item_setup_alerts, null, false, component);
  }

  public static ListItemSetupAlertsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSetupAlertsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from list_item_setup_alerts.
    return (ListItemSetupAlertsBinding)bind(component, view, R.layout.list_item_setup_alerts);
  }
}
