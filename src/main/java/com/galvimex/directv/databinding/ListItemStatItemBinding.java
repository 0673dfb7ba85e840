/*
 * Declares the binding for the stat item layout, which holds one StatItem. The static inflate and
 * bind factories all target R.layout.list_item_stat_item, and use DataBindingUtil's default
 * component when none is given. A concrete subclass supplies setItem.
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
import com.galvimex.directv.ui.matchcenter.league.performer.StatItem;

public abstract class ListItemStatItemBinding extends ViewDataBinding {
    @NonNull
    public static ListItemStatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemStatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Resolves list_item_stat_item; when attachToRoot is true, the inflated view is also added
        // to root.
        return ViewDataBinding.<ListItemStatItemBinding>inflateInternal(inflater, R.layout.list_item_stat_item, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemStatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemStatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the view is neither attached nor given layout parameters from a parent.
        return ViewDataBinding.<ListItemStatItemBinding>inflateInternal(inflater, R.layout.list_item_stat_item, null, false, component);
    }

    public static ListItemStatItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemStatItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from list_item_stat_item, and the result is cast to this
        // binding type.
        return (ListItemStatItemBinding)bind(component, view, R.layout.list_item_stat_item);
    }

    @Bindable
    protected StatItem mItem;

    protected ListItemStatItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public StatItem getItem() {
        return mItem;
    }

    /**
     * Abstract; the concrete subclass decides how the item reaches the views.
     */
    public abstract void setItem(@Nullable StatItem statItem);

}
