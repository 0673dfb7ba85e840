/*
 * Binds a Title to list_item_ranking_title by passing its integer text id to setTextId for
 * leagueName. setItem marks the item dirty and requests a rebind; executeBindings takes the dirty
 * bits under the lock and, if either is set, reads the id and hands it on. The value is a
 * primitive int, so a missing Title yields 0 rather than null.
 */
package com.galvimex.directv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemRankingTitleBindingImpl extends ListItemRankingTitleBinding  {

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

    public ListItemRankingTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull android.view.View root) {
        // mapBindings fills two slots from their binding tags, the root FrameLayout at 0 and
        // leagueName at 1.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemRankingTitleBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root, java.lang.Object[] bindings) {
        super(component, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once the views are held in fields.
        this.leagueName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the flags from all ones to 0x2 so the first pass runs; until an item is set that
        // pass sends id 0.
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
        // Only id 5 is routed to setItem; other ids return false.
        if (5 == variableId) {
            setItem((com.galvimex.directv.ui.matchcenter.league.performer.amfoot.Title) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galvimex.directv.ui.matchcenter.league.performer.amfoot.Title Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // The rebind is only scheduled here; executeBindings runs later, not inside this call.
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
            // Zeroing the bits inside the lock means a setItem during this pass schedules another
            // pass instead of being dropped.
            mDirtyFlags = 0;
        }
        int itemTextId = 0;
        com.galvimex.directv.ui.matchcenter.league.performer.amfoot.Title item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemTextId at its default 0.
                if (item != null) {
                    // read item.textId
                    itemTextId = item.getTextId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setTextId receives 0 when there is no item; how that value is handled is up to
            // setTextId.
            com.galvimex.directv.util.BindingFunctionsKt.setTextId(this.leagueName, itemTextId);
        }
    }
}
