/*
 * Copies one Ranking into the views of a ranking_golf_item row: position text, nationality image,
 * name, event count and an amount. setItem stores the value, sets a dirty bit and asks for a
 * rebind. executeBindings later swaps the dirty bits out under the lock and, if either the item
 * bit or the full-refresh bit is set, rewrites the views from the current item. A null item or
 * null field sets the matching text to null and clears the image, while the amount view is only
 * written for a non-null item.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Fills the views of ranking_golf_item from its variables.
 */
public class RankingGolfItemBindingImpl extends RankingGolfItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public RankingGolfItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns six slots, indexed 0 to 5, one per view
        // this class keeps; with no includes and no id map, the views are located through their
        // layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RankingGolfItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the view once it has been captured, as is done for each
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than adds to, the flags with bit 0x2, the full-refresh bit;
                // executeBindings tests the mask 0x3, so this alone redraws every view.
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
        // Accepts only the variable id that setItem also reports through notifyPropertyChanged;
        // any other id returns false and leaves the binding unchanged, and a value that is not a
        // Ranking fails the cast.
        if (5 == variableId) {
            setItem((com.galvimex.perform.golf.Ranking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.galvimex.perform.golf.Ranking Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs in bit 0x1 under the lock; if a full refresh is still pending the flags become
            // 0x2 | 0x1 = 0x3, and either bit triggers the rewrite.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passes a count of 0), so a field change
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means a setItem arriving after this
            // point sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvimex.perform.golf.Ranking item = mItem;

        // Mask 0x3 covers both the item bit and the full-refresh bit; for example flags 0x1 after
        // setItem give 0x1 & 0x3 = 1, so the position is rewritten through String.valueOf (3 shows
        // as "3"), and a null item or position gives null text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, item != null && item.getPosition() != null ? String.valueOf(item.getPosition()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A nationality goes to loadCountryLogoByName; otherwise Glide's clear cancels any
            // load still aimed at this view and the drawable is set to null, so no image from an
            // earlier item remains.
            if (item != null && item.getNationality() != null) {
                com.galvimex.directv.ui.matchcenter.league.performer.golf.ranking.GolfRankingFragmentKt.loadCountryLogoByName(this.mboundView2, item.getNationality());
            } else {
                com.bumptech.glide.Glide.with(this.mboundView2).clear(this.mboundView2);
                this.mboundView2.setImageDrawable(null);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // getMatchName is passed as it is, so a null name yields null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, item != null ? item.getMatchName() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The event count is converted only when present, for example 12 becomes "12";
            // otherwise the text is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, item != null && item.getEvents() != null ? String.valueOf(item.getEvents()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs only for a non-null item; setCurrencyAmount receives the whole Ranking rather
            // than a single field.
            if (item != null) {
                com.galvimex.directv.ui.matchcenter.league.performer.golf.ranking.GolfRankingFragmentKt.setCurrencyAmount(this.mboundView5, item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
