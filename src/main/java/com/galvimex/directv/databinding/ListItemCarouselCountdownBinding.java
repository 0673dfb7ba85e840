/*
 * Abstract data-binding class for the countdown carousel item layout. It exposes the day, hours
 * and minutes text views and a home-team logo image as final public fields. Every static inflate
 * and bind factory ends in a ViewDataBinding call with the list_item_carousel_countdown layout id.
 * When the caller gives no binding component, the factories use DataBindingUtil's default one.
 */
package com.galvimex.directv.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.directv.R;

public abstract class ListItemCarouselCountdownBinding extends ViewDataBinding {
    /**
     * Subclasses pass in the views they located in the inflated layout. The fields are final, so
     * the references cannot change after construction.
     */
    protected ListItemCarouselCountdownBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , TextView day
        , TextView hours
        , ImageView logoHomeTeam
        , TextView minutes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.day = day;
        this.hours = hours;
        this.logoHomeTeam = logoHomeTeam;
        this.minutes = minutes;
    }
    @NonNull
    public final TextView day;
    @NonNull
    public final TextView hours;
    @NonNull
    public final ImageView logoHomeTeam;
    @NonNull
    public final TextView minutes;

    @NonNull
    public static ListItemCarouselCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so both give the same
        // binding for the same arguments.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemCarouselCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemCarouselCountdownBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_carousel_countdown, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCarouselCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemCarouselCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a root that is not attached. Per
        // LayoutInflater rules, no parent layout params are generated for it.
        return (ListItemCarouselCountdownBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_carousel_countdown, null, false, bindingComponent);
    }
    public static ListItemCarouselCountdownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemCarouselCountdownBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's bind for this layout id. The cast assumes the view was
        // inflated from this layout.
        return (ListItemCarouselCountdownBinding)bind(bindingComponent, view, R.layout.list_item_carousel_countdown);
    }
}
