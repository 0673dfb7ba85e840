/*
 * Formats a round header for a GolfRoundEntity into the rdName TextView. setItem stores the
 * entity, marks it dirty and requests a rebind; executeBindings clears the dirty bits under the
 * lock and, when either bit is set, reads the round number, substitutes it into the
 * golf_round_header_rd string resource and sets the result. The format string is read from
 * rdName's resources on every pass rather than kept.
 */
package com.galvimex.directv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public class ListItemRankingHeaderGolfBindingImpl extends ListItemRankingHeaderGolfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // flags set by invalidateAll to force a full rebind
    private static final long VALUE_ALL_SET_MASK = 0x2L;
    // dirty flag: 0x1 item changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemRankingHeaderGolfBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull android.view.View root) {
        // Two tagged views are looked up: the root LinearLayout at index 0 and rdName at index 1.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemRankingHeaderGolfBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root, java.lang.Object[] bindings) {
        super(component, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rdName.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the header is formatted once on the first pass even without
        // an item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = VALUE_ALL_SET_MASK;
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
        // Any id other than 5 is rejected with false.
        if (5 == variableId) {
            setItem((com.galvimex.directv.ui.entities.golf.GolfRoundEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galvimex.directv.ui.entities.golf.GolfRoundEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a GolfRoundEntity are not picked
        // up until setItem or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roundHeaderText = null;
        // Held as Object and passed unchanged to String.format as its single argument.
        java.lang.Object rdNumber = null;
        com.galvimex.directv.ui.entities.golf.GolfRoundEntity item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item rdNumber stays null and String.format still runs with null as
                // the argument; the text then depends on how the format string renders null.
                if (item != null) {
                    // read item.roundNumber
                    rdNumber = item.getRoundNumber();
                }

                // format the round header string with the round number
                roundHeaderText = java.lang.String.format(this.rdName.getResources().getString(R.string.golf_round_header_rd), rdNumber);
        }
        // The formatted text is written even when the item is null, replacing any previous header.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rdName, roundHeaderText);
        }
    }
}
