/*
 * Binds a header object to a one-text lineup row. Setting the player marks a dirty bit and asks
 * for a rebind, and executeBindings later copies the header's text into playerNumber. mDirtyFlags
 * is shared under the instance lock between the setter, invalidateAll and executeBindings, so each
 * change is folded into the next binding pass. The constructor ends with invalidateAll, so the
 * first pass runs even if no player is ever set.
 */
package com.galvimex.directv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemListLineupBasketballPlayerTypeBindingImpl extends ItemListLineupBasketballPlayerTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemListLineupBasketballPlayerTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 2 slots: slot 0 is the root LinearLayout and slot 1 is the number
        // TextView, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemListLineupBasketballPlayerTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags after mapping stops them being read again as binding tags, and
        // setRootTag links the root view back to this binding.
        this.matchContainer.setTag(null);
        this.playerNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x2 on its own asks for a full refresh, and it
                // still passes the 0x3 mask that executeBindings tests.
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
        // 10 is the only id accepted; any other id returns false and leaves the player unchanged.
        if (10 == variableId) {
            setPlayer((com.galvimex.directv.ui.matchcenter.match.lineup.LineUpAmfootFragment.PlayerListAdapter.Header) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable com.galvimex.directv.ui.matchcenter.match.lineup.LineUpAmfootFragment.PlayerListAdapter.Header Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // The OR keeps any pending 0x2 refresh bit, and 0x1 on its own also passes the 0x3
            // test.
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
            // Taking the flags and clearing them under the lock means a setter running during this
            // pass sets a fresh bit and schedules another rebind, so no change is lost.
            mDirtyFlags = 0;
        }
        java.lang.String playerNumberString = null;
        com.galvimex.directv.ui.matchcenter.match.lineup.LineUpAmfootFragment.PlayerListAdapter.Header playerObject = mPlayer;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null header the string stays null, and the TextView is given null text.
                if (playerObject != null) {
                    // read player.text
                    playerNumberString = playerObject.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNumber, playerNumberString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
