/*
 * Implements the baseball player-type binding by showing a Header's text in playerNumber.
 * setPlayer and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits under the lock and, when either bit is set, reads the header's text and
 * writes it to the view. The constructor maps two views, clears their mapping tags, ties the
 * binding to the root and invalidates, so the first pass always runs.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.ui.matchcenter.match.lineup.LineUpAmfootFragment.PlayerListAdapter.Header;

public class ItemListLineupBaseballPlayerTypeBindingImpl extends ItemListLineupBaseballPlayerTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemListLineupBaseballPlayerTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 of the mapped array is the root LinearLayout and index 1 is the playerNumber
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemListLineupBaseballPlayerTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.matchContainer.setTag(null);
        this.playerNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only ID 10 is handled; other IDs return false, and a value that is not a Header throws
        // ClassCastException.
        if (10 == variableId) {
            setPlayer((Header) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlayer(@Nullable Header Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // Bit 0x1 records the header change, and the lock keeps it from being lost against the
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvimex.directv.ui.matchcenter.match.lineup.LineUpAmfootFragment.PlayerListAdapter.Header player = mPlayer;
        java.lang.String playerText = null;

        // Bits 0x1 and 0x2 lead to the same work; a null header leaves playerText null, so the
        // view is given null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (player != null) {
                    // read player.text
                    playerText = player.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNumber, playerText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
