/*
 * Concrete binding for the single-chart layout: it finds the root LinearLayout and title by layout
 * tag and finds left, progress and right by id, then writes the bound name into title. Name
 * changes and invalidation set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings swaps the flags for zero in one locked step and updates title when either bit is
 * set. No observable fields are tracked, so onFieldChange never reports a change.
 */
package com.galvimex.directv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public class StatsItemSingleChartBindingImpl extends StatsItemSingleChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots for views reached only by id are left at 2, progress at 3 and right at 4. Slot 0
        // is the root and slot 1 is title, both located by layout tag. This slot order differs
        // from the line-progress binding's, so the indices cannot be copied between the two.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.right, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StatsItemSingleChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total, which is the highest index, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatsItemSingleChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in constructor parameter order (left, progress, right, title), which is
        // slots 2, 3, 4 and 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag used to find title; left, progress and right were found by id and need no
        // change.
        this.title.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 and schedules a pass, so title is written once even before
        // setName is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, but 0x2 alone is enough for executeBindings
                // to rewrite title.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 9. Any other id returns false with no change, and a non-String
        // value for 9 throws ClassCastException.
        if (9 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Queues executeBindings; several setName calls before it runs collapse into one title
        // update.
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
            // Taking and clearing the flags inside one lock means a setName during the update
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameModel = mName;

        // Example: invalidateAll's 0x2 and setName's 0x1 both pass the 0x3 mask. With neither bit
        // set, title keeps its text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, nameModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): null
    flag mapping end*/
}
