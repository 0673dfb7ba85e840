/*
 * Binds the baseball match statistics layout: a SwipeRefreshLayout holds a LinearLayout, and five
 * stat rows are included in that LinearLayout, two of the line-progress kind and three of the
 * double-values kind. The constructor maps the inflated views, registers each row binding as a
 * child and then calls invalidateAll, which sets the title flag and invalidates every row. Row
 * changes reported through onFieldChange set per-row bits in mDirtyFlags. executeBindings
 * snapshots and clears those bits, writes the row titles from string resources when the title bit
 * is set, and then runs each row's own pending bindings.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.BR;
import com.galvimex.directv.R;

public class FragmentMatchStatsBaseballBindingImpl extends FragmentMatchStatsBaseballBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots cover the root, the LinearLayout and the five included rows; setIncludes
        // attaches all five includes to slot 1 (the LinearLayout) and places their bindings in
        // slots 2 through 6, in the same order as the layout names.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"stats_item_double_values", "stats_item_line_progress", "stats_item_double_values", "stats_item_line_progress", "stats_item_double_values"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.stats_item_double_values, R.layout.stats_item_line_progress, R.layout.stats_item_double_values, R.layout.stats_item_line_progress, R.layout.stats_item_double_values});
        // Null here means no plain view is looked up by id; every mapped view comes from a tag or
        // an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMatchStatsBaseballBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the seven-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMatchStatsBaseballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, one per included row, and matches
        // localFieldId 0 to 4 in onFieldChange; the row bindings are passed out of slot order, so
        // argument position, not slot number, decides which field each row lands in.
        super(bindingComponent, root, 5
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[2]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[4]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[5]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[3]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[6]
            );
        // The mapping tags are cleared now that the views are held in fields.
        this.contentRefreshLayout.setTag(null);
        // setContainedBinding makes each row a child of this binding, so the row's rebind requests
        // and lifecycle run through the parent.
        setContainedBinding(this.homeRuns);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.stolenBases);
        setContainedBinding(this.strikeoutsThrown);
        setContainedBinding(this.totalBases);
        setContainedBinding(this.walkIssued);
        // setRootTag links the root view back to this binding; invalidateAll must come last
        // because it touches every row field assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending row bits are dropped; that does
                // no harm because every row is invalidated right after and 0x20 alone triggers the
                // title pass.
                mDirtyFlags = 0x20L;
        }
        homeRuns.invalidateAll();
        totalBases.invalidateAll();
        stolenBases.invalidateAll();
        strikeoutsThrown.invalidateAll();
        walkIssued.invalidateAll();
        // requestRebind schedules the next executeBindings pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding's own flags are checked first under the lock, then each row in turn, and
            // the method returns at the first row that still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeRuns.hasPendingBindings()) {
            return true;
        }
        if (totalBases.hasPendingBindings()) {
            return true;
        }
        if (stolenBases.hasPendingBindings()) {
            return true;
        }
        if (strikeoutsThrown.hasPendingBindings()) {
            return true;
        }
        if (walkIssued.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to every row so that each row binding observes with the same
        // owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        homeRuns.setLifecycleOwner(lifecycleOwner);
        totalBases.setLifecycleOwner(lifecycleOwner);
        stolenBases.setLifecycleOwner(lifecycleOwner);
        strikeoutsThrown.setLifecycleOwner(lifecycleOwner);
        walkIssued.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the row's registration index: 0 totalBases, 1 walkIssued, 2 homeRuns, 3
        // strikeoutsThrown, 4 stolenBases; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalBases((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 1 :
                return onChangeWalkIssued((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 2 :
                return onChangeHomeRuns((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 3 :
                return onChangeStrikeoutsThrown((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 4 :
                return onChangeStolenBases((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotalBases(com.galvimex.directv.databinding.StatsItemLineProgressBinding TotalBases, int fieldId) {
        // Only a whole-binding change (BR._all) from a row is recorded; a change to a single
        // property of the row returns false and leaves the flags untouched, and the four handlers
        // below follow the same rule with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalkIssued(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding WalkIssued, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeRuns(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding HomeRuns, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrikeoutsThrown(com.galvimex.directv.databinding.StatsItemLineProgressBinding StrikeoutsThrown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStolenBases(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding StolenBases, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x20 from invalidateAll sets the titles, and the row bits 0x1 to 0x10 do not;
        // for example, a walkIssued change sets 0x2, this test fails, and the pass falls through
        // to the row bindings below.
        if ((dirtyFlags & 0x20L) != 0) {

            this.homeRuns.setName(getRoot().getResources().getString(R.string.match_details_stats_title_home_runs));
            this.stolenBases.setName(getRoot().getResources().getString(R.string.match_details_stats_title_stolen_bases));
            this.strikeoutsThrown.setName(getRoot().getResources().getString(R.string.match_details_stats_title_strikeouts_thrown));
            this.totalBases.setName(getRoot().getResources().getString(R.string.match_details_stats_title_total_bases));
            this.walkIssued.setName(getRoot().getResources().getString(R.string.match_details_stats_title_walks_issued));
        }
        // Each row's own pending bindings run on every pass, whatever flags were set here.
        executeBindingsOn(homeRuns);
        executeBindingsOn(totalBases);
        executeBindingsOn(stolenBases);
        executeBindingsOn(strikeoutsThrown);
        executeBindingsOn(walkIssued);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalBases
        flag 1 (0x2L): walkIssued
        flag 2 (0x4L): homeRuns
        flag 3 (0x8L): strikeoutsThrown
        flag 4 (0x10L): stolenBases
        flag 5 (0x20L): null
    flag mapping end*/
}
