/*
 * Declares the binding for the standings title layout, which carries one StandingResponse.Division
 * item. All of the static inflate and bind factories resolve R.layout.list_item_standings_title.
 * Overloads without a component use DataBindingUtil's default component.
 * ListItemStandingsTitleBindingImpl holds the views and implements setItem.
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
import com.galvimex.perform.soccer.standing.StandingResponse;

public abstract class ListItemStandingsTitleBinding extends ViewDataBinding {
    @NonNull
    public static ListItemStandingsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemStandingsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemStandingsTitleBinding>inflateInternal(inflater, R.layout.list_item_standings_title, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemStandingsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemStandingsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemStandingsTitleBinding>inflateInternal(inflater, R.layout.list_item_standings_title, null, false, component);
    }

    /**
     * Wraps an existing view inflated from list_item_standings_title, using the default component.
     */
    public static ListItemStandingsTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemStandingsTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemStandingsTitleBinding)bind(component, view, R.layout.list_item_standings_title);
    }

    /**
     * Read by the implementation's executeBindings, which only uses its group name.
     */
    @Bindable
    protected StandingResponse.Division mItem;

    protected ListItemStandingsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public StandingResponse.Division getItem() {
        return mItem;
    }

    /**
     * In the implementation, this stores the division, sets its dirty bit and schedules a rebind;
     * null is accepted and leads to empty title text.
     */
    public abstract void setItem(@Nullable StandingResponse.Division standingsTitle);

}
