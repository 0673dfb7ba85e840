/*
 * Implements the basketball lineup item binding by copying the current Player's position, full
 * name and shirt number into three TextViews. setPlayer and invalidateAll set bits in mDirtyFlags
 * and request a rebind, and executeBindings takes and clears them under the lock before updating
 * views when any bit was set. The constructor maps four views, clears their mapping tags, ties the
 * binding to the root and invalidates, so the first pass always runs.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.perform.soccer.Player;

public class ItemListLineupBasketballBindingImpl extends ItemListLineupBasketballBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemListLineupBasketballBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array holds the root LinearLayout at 0, playerNumber at 1, playerName at 2
        // and coachName at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListLineupBasketballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Mapping tags are no longer needed once the views sit in fields.
        this.coachName.setTag(null);
        this.matchContainer.setTag(null);
        this.playerName.setTag(null);
        this.playerNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 mask in executeBindings, forcing a full
                // refresh with or without a player.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 10 is the only variable handled; other IDs return false untouched, and a non-Player
        // value fails the cast with ClassCastException.
        if (10 == variableId) {
            setPlayer((Player) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlayer(@Nullable Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // Bit 0x1 flags the player change; the lock stops it from being lost against the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together means updates that arrive mid-pass set new bits for a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer playerShirtNumber = null;
        java.lang.String playerFullName = null;
        java.lang.String playerPositionNameShort = null;
        java.lang.String StringValueOfPlayerShirtNumber = null;
        com.galvimex.perform.soccer.Player player = mPlayer;

        // With a null player the reads are skipped: safeUnbox maps the null shirt number to 0, so
        // playerNumber shows "0", while the name and position texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (player != null) {
                    // read player.shirtNumber
                    playerShirtNumber = player.getShirtNumber();
                    // read player.fullName
                    playerFullName = player.getFullName();
                    // read player.positionNameShort
                    playerPositionNameShort = player.getPositionNameShort();
                }


                // read String.valueOf(playerShirtNumber.intValue())
                StringValueOfPlayerShirtNumber = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(playerShirtNumber));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // coachName displays the short position name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coachName, playerPositionNameShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerName, playerFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNumber, StringValueOfPlayerShirtNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
