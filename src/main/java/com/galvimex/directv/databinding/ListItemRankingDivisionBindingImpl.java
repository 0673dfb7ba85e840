/*
 * Writes Division.getText() into leagueName. setItem marks the item dirty and asks for a rebind;
 * executeBindings later snapshots and clears the dirty bits under the object lock and, if either
 * bit is set, reads the text and applies it. Nothing inside the item is observed, so changing a
 * Division after it is set shows nothing until setItem or invalidateAll runs again.
 */
package com.galvimex.directv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemRankingDivisionBindingImpl extends ListItemRankingDivisionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // flags set by invalidateAll to force a full rebind
    private static final long VALUE_ALL_SET_MASK = 0x2L;
    // dirty flag: 0x1 item changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemRankingDivisionBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull android.view.View root) {
        // Finds the two tagged views, the root FrameLayout at index 0 and the TextView at index 1;
        // no view is looked up by id alone, so sViewsWithIds is null.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemRankingDivisionBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root, java.lang.Object[] bindings) {
        super(component, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers that were used to locate these views.
        this.leagueName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass fills the text even before setItem; without a
        // Division that text is null.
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
        // Only variable id 5 is handled; any other id returns false so the caller can tell this
        // layout has no such variable.
        if (5 == variableId) {
            setItem((com.galvimex.directv.ui.matchcenter.league.standings.util.Division) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galvimex.directv.ui.matchcenter.league.standings.util.Division Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so there is never a field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a setItem arriving during the
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        com.galvimex.directv.ui.matchcenter.league.standings.util.Division item = mItem;

        // 0x3 covers both the item bit and the full-rebind bit; right after construction the flags
        // are 0x2, so the text is still set.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text has the same
            // contents as the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leagueName, itemText);
        }
    }
}
