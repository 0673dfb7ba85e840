/*
 * Abstract data-binding class for the match carousel item layout. It exposes a divider view, a
 * ViewFlipper, live time and status text views, and two circular team logos as final public
 * fields. It also holds a bindable SoccerMatch whose setter a subclass implements. Its inflate and
 * bind factories mirror each other and all resolve to ViewDataBinding calls with the
 * list_item_carousel_match layout id. When the caller supplies no component, they use
 * DataBindingUtil's default one.
 */
package com.galvimex.directv.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvimex.directv.R;
import com.galvimex.perform.soccer.SoccerMatch;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemCarouselMatchBinding extends ViewDataBinding {
    /**
     * Subclasses supply the views found in the inflated layout. Each one is stored once in a final
     * field.
     */
    protected ListItemCarouselMatchBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , View divider
        , ViewFlipper flipper
        , TextView liveMatchTime
        , TextView liveStatus
        , CircleImageView logoAwayTeam
        , CircleImageView logoHomeTeam
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.flipper = flipper;
        this.liveMatchTime = liveMatchTime;
        this.liveStatus = liveStatus;
        this.logoAwayTeam = logoAwayTeam;
        this.logoHomeTeam = logoHomeTeam;
    }
    @Bindable
    protected SoccerMatch mMatch;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewFlipper flipper;
    @NonNull
    public final TextView liveMatchTime;
    @NonNull
    public final TextView liveStatus;
    @NonNull
    public final CircleImageView logoAwayTeam;
    @NonNull
    public final CircleImageView logoHomeTeam;

    /**
     * Implemented by a subclass. A null match is allowed by the annotation.
     */
    public abstract void setMatch(@Nullable SoccerMatch match);
    @Nullable
    public SoccerMatch getMatch() {
        return mMatch;
    }

    @NonNull
    public static ListItemCarouselMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which gives the same result as calling the four-argument
        // overload with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemCarouselMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot follow LayoutInflater rules. With attachToRoot true, the inflated
        // item is added to root as a child.
        return (ListItemCarouselMatchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_carousel_match, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCarouselMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemCarouselMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so the item's root comes back detached and the caller must add it
        // to a container.
        return (ListItemCarouselMatchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_carousel_match, null, false, bindingComponent);
    }
    public static ListItemCarouselMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemCarouselMatchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The generic bind looks up the binding for this layout id. The cast assumes the view came
        // from list_item_carousel_match.
        return (ListItemCarouselMatchBinding)bind(bindingComponent, view, R.layout.list_item_carousel_match);
    }
}
