/*
 * Fills a soccer lineup row from a Player. setPlayer stores the player and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. On the next rebind, executeBindings builds the full name and the
 * shirt number text and writes them into the two TextViews. mDirtyFlags is guarded by the instance
 * lock and cleared at the start of each pass. Example: first name "A", last name "B" and shirt
 * number 9 give "A B" and "9".
 */
package com.galvimex.directv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemListLineupSoccerBindingImpl extends ItemListLineupSoccerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemListLineupSoccerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots, found by tag because there is no id map: the root container
        // at 0, the number TextView at 1 and the name TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListLineupSoccerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the name before the number, so slot 2 is passed ahead of slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.matchContainer.setTag(null);
        this.playerName.setTag(null);
        this.playerNumber.setTag(null);
        setRootTag(root);
        // This forces the first pass, so both TextViews get text even if setPlayer is never
        // called.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 maps to the player; any other id returns false and changes nothing.
        if (10 == variableId) {
            setPlayer((com.galvimex.perform.soccer.Player) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable com.galvimex.perform.soccer.Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // The OR keeps any pending 0x2 full refresh.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 10, then schedules the rebind.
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
        com.galvimex.perform.soccer.Player playerObject = mPlayer;
        java.lang.Integer oneplayerShirtNumber = null;
        java.lang.String playerPlayerFirstName = null;
        java.lang.String onePlayerShirtNumberString = null;
        // The shirt number goes through safeUnbox before String.valueOf, so a null Integer prints
        // as "0" instead of throwing.
        int onePlayerShirtNumber = 0;
        java.lang.String playerFirstName = null;
        java.lang.String playerLastName = null;

        // Either bit triggers recomputing every text: 0x1 after setPlayer, 0x2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null player all three getters are skipped: safeUnbox turns the null
                // number into 0, and string concatenation turns each null name into "null", so the
                // row shows "null null" and "0".
                if (playerObject != null) {
                    // read player.shirtNumber
                    oneplayerShirtNumber = playerObject.getShirtNumber();
                    // read player.lastName
                    playerLastName = playerObject.getLastName();
                    // read player.firstName
                    playerFirstName = playerObject.getFirstName();
                }


                // read Player.shirtNumber
                onePlayerShirtNumber = androidx.databinding.ViewDataBinding.safeUnbox(oneplayerShirtNumber);
                // read player.firstName + " "
                playerPlayerFirstName = (playerFirstName) + (" ");
                // read Player.shirtNumber.toString()
                onePlayerShirtNumberString = java.lang.String.valueOf(onePlayerShirtNumber);
                // read player.firstName + " " + player.lastName
                playerPlayerFirstName = (playerPlayerFirstName) + (playerLastName);
        }
        // Uses the same mask as above, so the texts are written only in a pass that just computed
        // them.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerName, playerPlayerFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNumber, onePlayerShirtNumberString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
