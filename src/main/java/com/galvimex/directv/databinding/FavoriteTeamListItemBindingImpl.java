/*
 * Implements the team row binding with one word of dirty flags. The flags are set when the item
 * changes or everything is invalidated. On the next binding pass, the team's name goes into the
 * text view, and the logo view and team go to loadClubLogoByTeamWithPlaceholder. setItem and
 * setVariable are the entry points, and requestRebind schedules executeBindings, which snapshots
 * and clears the flags before reading the item. Every read and write of the flags is synchronized
 * on this binding.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public class FavoriteTeamListItemBindingImpl extends FavoriteTeamListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only setupAlerts gets an id entry, placed in slot 3 of the four-slot bindings array.
        // mapBindings fills the other slots without an entry here.
        sViewsWithIds.put(R.id.setupAlerts, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public FavoriteTeamListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order matters: 0 is the root FrameLayout, 1 the logo, 2 the name text view and 3
     * setupAlerts. A local field count of zero matches onFieldChange never reacting.
     */
    private FavoriteTeamListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            );
        this.logo.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        // Marks the root so the library can find this binding from the view later. invalidateAll
        // then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending item bit can be dropped. Nothing is
                // lost, because either bit alone passes the 0x3 check in executeBindings.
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
        // Only variable id 5 is recognised. Any other id returns false and leaves the binding
        // untouched. A non-Team object throws ClassCastException at the cast.
        if (5 == variableId) {
            setItem((com.galvimex.perform.soccer.MatchInfo.Team) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.galvimex.perform.soccer.MatchInfo.Team Item) {
        // The field is set before the flag, so a pass started by the flag sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 5 are notified before the rebind is scheduled.
        notifyPropertyChanged(5);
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
            // The flags are snapshotted and cleared under the lock. A setItem racing with this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.galvimex.perform.soccer.MatchInfo.Team item = mItem;

        // Example: after construction and one setItem, the flags are 0x2 | 0x1 = 0x3, so the name
        // is read. With the flags at 0, nothing below runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemName null, so the text view is given null and the logo
                // loader is given a null team.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByTeamWithPlaceholder(this.logo, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
