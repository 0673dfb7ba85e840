/*
 * Binds a golf round card, whose header texts show the tournament name, round title and venue long
 * name of a GolfRoundEntity. setVariable with id 5, or setItem directly, stores the entity, sets
 * dirty bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes
 * and clears the bits under the instance lock, then rewrites the three TextViews if either bit was
 * set. The header FrameLayout and the RecyclerViewWithOutTouch are handed to the superclass but
 * never written here.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Fills the views of view_item_round_golf from its variables.
 */
public class ViewItemRoundGolfBindingImpl extends ViewItemRoundGolfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 1 to 5 of the bindings array; slot 0 holds the root
        // LinearLayout, which is why mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.competition_name, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.round_name, 4);
        sViewsWithIds.put(R.id.venue, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewItemRoundGolfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemRoundGolfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.galvimex.directv.view.RecyclerViewWithOutTouch) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the item unchanged and returns false; a value of another type for id
        // 5 fails the cast with ClassCastException.
        if (5 == variableId) {
            setItem((com.galvimex.directv.ui.entities.golf.GolfRoundEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.galvimex.directv.ui.entities.golf.GolfRoundEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock that executeBindings clears the flags with, so a change made
            // while bindings run is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
        com.galvimex.directv.ui.entities.golf.GolfRoundEntity item = mItem;

        // 0x3 covers both the item bit and the invalidate-all bit; after setItem the flags are
        // 0x1, and 0x1 & 0x3 is nonzero, so the texts are rewritten. A null item puts null in all
        // three views, and an item without a venue puts null in the venue view.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.competitionName, item != null ? item.getTournamentName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roundName, item != null ? item.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.venue, item != null && item.getVenue() != null ? item.getVenue().getLongName() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
