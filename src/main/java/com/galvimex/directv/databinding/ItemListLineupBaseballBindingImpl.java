/*
 * Implements the baseball lineup item binding by copying fields of the current Player into three
 * TextViews. setPlayer and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads the player once,
 * and writes position, name and number whenever any bit was set. The constructor maps the views,
 * clears their mapping tags, ties this binding to the root and invalidates, so the first pass
 * always runs.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.perform.soccer.Player;

public class ItemListLineupBaseballBindingImpl extends ItemListLineupBaseballBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemListLineupBaseballBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the four tagged views by index: 0 is the root LinearLayout, 1
        // playerNumber, 2 playerName and 3 coachName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListLineupBaseballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Mapping tags are cleared once the views are held in fields.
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
                // Sets bit 0x2 on its own, which the 0x3 mask in executeBindings still accepts, so
                // a full refresh runs even if no player was ever set.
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
        // Only variable ID 10 is accepted; any other ID returns false and changes nothing, and a
        // value that is not a Player throws ClassCastException at the cast.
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
            // Bit 0x1 marks the player as changed, and the lock keeps this OR from racing with the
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
        // The snapshot and the reset happen together, so a change that arrives during the view
        // updates sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerFirstName = null;
        java.lang.Integer playerShirtNumber = null;
        java.lang.String playerPositionNameShort = null;
        java.lang.String playerFirstNameJavaLangStringPlayerLastName = null;
        int playerShirtNumberIntValue = 0;
        java.lang.String StringValueOfPlayerShirtNumber = null;
        com.galvimex.perform.soccer.Player player = mPlayer;
        java.lang.String playerLastName = null;

        // With no player, all four reads stay null: safeUnbox turns the null shirt number into 0,
        // giving "0", and string concatenation renders each null name as null, giving "null null".
        if ((dirtyFlags & 0x3L) != 0) {



                if (player != null) {
                    // read player.firstName
                    playerFirstName = player.getFirstName();
                    // read player.shirtNumber
                    playerShirtNumber = player.getShirtNumber();
                    // read player.lastName
                    playerLastName = player.getLastName();
                    // read player.positionNameShort
                    playerPositionNameShort = player.getPositionNameShort();
                }


                // read playerShirtNumber.intValue()
                playerShirtNumberIntValue = androidx.databinding.ViewDataBinding.safeUnbox(playerShirtNumber);
                // read String.valueOf(playerShirtNumberIntValue)
                StringValueOfPlayerShirtNumber = java.lang.String.valueOf(playerShirtNumberIntValue);
                // read ((playerFirstName) + (" ")) + (playerLastName)
                playerFirstNameJavaLangStringPlayerLastName = (((playerFirstName) + (" ")) + (playerLastName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // coachName displays the player's short position name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coachName, playerPositionNameShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerName, playerFirstNameJavaLangStringPlayerLastName);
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
