/*
 * Concrete binding for list_item_amfoot_timeline_message that only maps views. The root
 * LinearLayout becomes container, and four children found by id fill header, msgNumber, msgStats
 * and msgText. With no variables, executeBindings only clears the single dirty bit that
 * invalidateAll sets, and hasPendingBindings reads that bit under the same lock.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public class ListItemAmfootTimelineMessageBindingImpl extends ListItemAmfootTimelineMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers used below: msgNumber 1, header 2, msgStats 3 and msgText 4, with the root
        // in slot 0.
        sViewsWithIds.put(R.id.msgNumber, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.msgStats, 3);
        sViewsWithIds.put(R.id.msgText, 4);
    }

    public ListItemAmfootTimelineMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemAmfootTimelineMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must match the superclass parameters in order: container from slot 0,
        // header from slot 2, msgNumber from slot 1, then msgStats and msgText from slots 3 and 4.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so nothing is stored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones starting value is replaced with 0x1 by the invalidateAll call in the
     * constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
