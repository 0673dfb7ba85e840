/*
 * Fills the list_item_setup_alerts row from an AlertMatchEvent. The constructor maps seven views,
 * passes six id'd views to the base class and keeps the root LinearLayout here. setMatchEvent
 * stores the event, raises bit 0x1 and requests a rebind. executeBindings then writes the home and
 * away names and passes the home and away logo URLs to loadClubLogoWithPlaceHolder. Dirty bits are
 * read and written under this instance's lock.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Fills the views of list_item_setup_alerts from its variables.
 */
public class ListItemSetupAlertsBindingImpl extends ListItemSetupAlertsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The six ids map to slots 1 to 6 in this order: away logo, away name, dash, home logo,
        // home name, setup alerts. The private constructor passes them to the base class in the
        // same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.away_logo, 1);
        sViewsWithIds.put(R.id.away_name, 2);
        sViewsWithIds.put(R.id.dash, 3);
        sViewsWithIds.put(R.id.home_logo, 4);
        sViewsWithIds.put(R.id.home_name, 5);
        sViewsWithIds.put(R.id.setup_alerts, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemSetupAlertsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemSetupAlertsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the names and logos are set, with null inputs, before any
        // event arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the refresh bit. All four writes still run under the
                // 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the matchEvent variable id. Any other id returns false and leaves state unchanged.
        if (7 == variableId) {
            setMatchEvent((com.galvimex.directv.database.AlertMatchEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatchEvent(@Nullable com.galvimex.directv.database.AlertMatchEvent MatchEvent) {
        this.mMatchEvent = MatchEvent;
        synchronized(this) {
            // OR keeps bits already pending.
            mDirtyFlags |= 0x1L;
        }
        // Announces property 7, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock. A setMatchEvent during the pass sets a
            // fresh bit for the next one.
            mDirtyFlags = 0;
        }
        // Reads mMatchEvent once, so all four writes use the same event.
        com.galvimex.directv.database.AlertMatchEvent matchEvent = mMatchEvent;

        // One check covers all four writes. For example, after invalidateAll the flags are 0x2,
        // and 0x2 & 0x3 = 2, so every name and logo is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeName, matchEvent != null ? matchEvent.getHomeName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayName, matchEvent != null ? matchEvent.getAwayName() : null);
            // Passes null as the URL when there is no event. The dash and setup_alerts views are
            // never written here.
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoWithPlaceHolder(this.homeLogo, matchEvent != null ? matchEvent.getHomeUrl() : null);
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoWithPlaceHolder(this.awayLogo, matchEvent != null ? matchEvent.getAwayUrl() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): matchEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
