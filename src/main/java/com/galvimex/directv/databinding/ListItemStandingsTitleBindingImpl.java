/*
 * Shows a division's group name in a ParallelogramTextView inside a FrameLayout. setItem, or
 * setVariable with id 5, stores the item and sets bit 0x1, while invalidateAll sets 0x2. When
 * either bit is set, executeBindings reads the group name and writes it to the text view; a null
 * item gives empty text.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvimex.directv.view.ParallelogramTextView;
import com.galvimex.perform.soccer.standing.StandingResponse;

public class ListItemStandingsTitleBindingImpl extends ListItemStandingsTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ParallelogramTextView mboundView1;

    /**
     * Bit 0x1 means the item changed and 0x2 means rebind all. The initial -1 is narrowed to 0x2
     * by invalidateAll in the constructor, and access holds this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public ListItemStandingsTitleBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings returns the two bound views: the root at index 0 and the title at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemStandingsTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This view is passed to TextViewBindingAdapter.setText below, so ParallelogramTextView
        // must be a TextView subclass.
        this.mboundView1 = (ParallelogramTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing; 0x2 is inside the 0x3 mask, so the next pass rewrites the
            // title.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: item
        if (5 == variableId) {
            // A non-Division object passed for id 5 fails this cast with ClassCastException.
            setItem((StandingResponse.Division) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable StandingResponse.Division Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // The view is updated later, on the scheduled rebind, not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGroupName = null;
        StandingResponse.Division item = mItem;

        // 0x3 is item bit 0x1 plus rebind-all bit 0x2, so either one triggers the read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.groupName
                    itemGroupName = item.getGroupName();
                }
        }
        // Uses the same mask as the read, so the null default is only written when the item itself
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemGroupName);
        }
    }
}
