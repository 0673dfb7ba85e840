/*
 * Binds a basketball stats screen whose root view (slot 0) is a SwipeRefreshLayout holding a
 * LinearLayout (slot 1), into which fourteen included stat rows fill slots 2 to 15. The
 * constructor maps the view tree, registers each row as a contained binding and ends with
 * invalidateAll, which sets only the full-rebind bit 0x4000 and invalidates every row. A change
 * reported by a row goes through onFieldChange to a handler that sets that row's own bit, so
 * hasPendingBindings reports true until the next pass. executeBindings takes and clears the bits
 * under the lock, sets all fourteen row titles from string resources only when 0x4000 is set, and
 * then runs every row's own pending bindings.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds references to the included row bindings and drives their titles, lifecycle owner and
 * rebinds as one unit.
 */
public class FragmentMatchStatsBasketballBindingImpl extends FragmentMatchStatsBasketballBinding  {

    /**
     * Tells mapBindings which included layout is inflated into which binding slot; 16 is the total
     * number of slots, from the root at 0 to the last row at 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Set to null in the static block, so mapBindings collects no extra views by plain id and only
     * the tagged views and includes fill the slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The three arrays are read in parallel, so the k-th name, slot and layout id belong
        // together: the first entry puts stats_item_group_header in slot 2 and the last puts
        // stats_item_double_values in slot 15. The leading 1 is the slot of the parent view that
        // holds all of these includes.
        sIncludes.setIncludes(1, 
            new String[] {"stats_item_group_header", "stats_item_double_chart", "stats_item_double_chart", "stats_item_double_chart", "stats_item_group_header", "stats_item_line_progress", "stats_item_double_values", "stats_item_double_values", "stats_item_line_progress", "stats_item_group_header", "stats_item_line_progress", "stats_item_double_values", "stats_item_double_values", "stats_item_double_values"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
            new int[] {com.galvimex.directv.R.layout.stats_item_group_header,
                com.galvimex.directv.R.layout.stats_item_double_chart,
                com.galvimex.directv.R.layout.stats_item_double_chart,
                com.galvimex.directv.R.layout.stats_item_double_chart,
                com.galvimex.directv.R.layout.stats_item_group_header,
                com.galvimex.directv.R.layout.stats_item_line_progress,
                com.galvimex.directv.R.layout.stats_item_double_values,
                com.galvimex.directv.R.layout.stats_item_double_values,
                com.galvimex.directv.R.layout.stats_item_line_progress,
                com.galvimex.directv.R.layout.stats_item_group_header,
                com.galvimex.directv.R.layout.stats_item_line_progress,
                com.galvimex.directv.R.layout.stats_item_double_values,
                com.galvimex.directv.R.layout.stats_item_double_values,
                com.galvimex.directv.R.layout.stats_item_double_values});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView1;

    /**
     * Maps the inflated tree into a 16-slot array, then hands the array to the private
     * constructor, which casts each slot to its type.
     */
    public FragmentMatchStatsBasketballBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMatchStatsBasketballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of locally observed fields, one per included row. Each cast must match
        // the layout placed in that slot by sIncludes: slot 10 holds stats_item_line_progress and
        // slot 14 holds stats_item_double_values. A mismatch fails with a ClassCastException at
        // construction.
        super(bindingComponent, root, 14
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[10]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[9]
            , (com.galvimex.directv.databinding.StatsItemDoubleChartBinding) bindings[3]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[15]
            , (com.galvimex.directv.databinding.StatsItemDoubleChartBinding) bindings[5]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[2]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[11]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[6]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[8]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[7]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[13]
            , (com.galvimex.directv.databinding.StatsItemDoubleChartBinding) bindings[4]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[12]
            );
        // Makes each row a child of this binding, so a rebind the row requests is routed through
        // this binding and not run on its own.
        setContainedBinding(this.assists);
        setContainedBinding(this.blocks);
        // Clears the tag used to find this view while the tree was mapped, now that the reference
        // is held in a field.
        this.contentRefreshLayout.setTag(null);
        setContainedBinding(this.defenciveRebounds);
        setContainedBinding(this.fieldGoal);
        setContainedBinding(this.fouls);
        setContainedBinding(this.freeThrows);
        setContainedBinding(this.headerAttack);
        setContainedBinding(this.headerDefense);
        setContainedBinding(this.headerGeneral);
        // The LinearLayout in slot 1 is the parent of all the included rows and is kept only so
        // its mapping tag can be cleared.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.offenciveRebounds);
        setContainedBinding(this.rebounds);
        setContainedBinding(this.steals);
        setContainedBinding(this.threePoints);
        setContainedBinding(this.turnovers);
        // Stores this binding on the root view so that a later bind of the same root returns this
        // instance.
        setRootTag(root);
        // The first pass scheduled here is the one that sets every row title.
        invalidateAll();
    }

    /**
     * Sets exactly the full-rebind bit 0x4000 and discards any row bits still set, since a full
     * pass covers them. Each row is then invalidated, and requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        headerAttack.invalidateAll();
        fieldGoal.invalidateAll();
        threePoints.invalidateAll();
        freeThrows.invalidateAll();
        headerGeneral.invalidateAll();
        rebounds.invalidateAll();
        offenciveRebounds.invalidateAll();
        defenciveRebounds.invalidateAll();
        assists.invalidateAll();
        headerDefense.invalidateAll();
        turnovers.invalidateAll();
        steals.invalidateAll();
        blocks.invalidateAll();
        fouls.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits under the lock first, then asks each row in turn and returns
     * at the first one with pending work; false only when nothing anywhere is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerAttack.hasPendingBindings()) {
            return true;
        }
        if (fieldGoal.hasPendingBindings()) {
            return true;
        }
        if (threePoints.hasPendingBindings()) {
            return true;
        }
        if (freeThrows.hasPendingBindings()) {
            return true;
        }
        if (headerGeneral.hasPendingBindings()) {
            return true;
        }
        if (rebounds.hasPendingBindings()) {
            return true;
        }
        if (offenciveRebounds.hasPendingBindings()) {
            return true;
        }
        if (defenciveRebounds.hasPendingBindings()) {
            return true;
        }
        if (assists.hasPendingBindings()) {
            return true;
        }
        if (headerDefense.hasPendingBindings()) {
            return true;
        }
        if (turnovers.hasPendingBindings()) {
            return true;
        }
        if (steals.hasPendingBindings()) {
            return true;
        }
        if (blocks.hasPendingBindings()) {
            return true;
        }
        if (fouls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any id and value and stores nothing, and executeBindings reads no variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the same owner to all fourteen rows, so any lifecycle-aware observers inside them
     * follow this screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerAttack.setLifecycleOwner(lifecycleOwner);
        fieldGoal.setLifecycleOwner(lifecycleOwner);
        threePoints.setLifecycleOwner(lifecycleOwner);
        freeThrows.setLifecycleOwner(lifecycleOwner);
        headerGeneral.setLifecycleOwner(lifecycleOwner);
        rebounds.setLifecycleOwner(lifecycleOwner);
        offenciveRebounds.setLifecycleOwner(lifecycleOwner);
        defenciveRebounds.setLifecycleOwner(lifecycleOwner);
        assists.setLifecycleOwner(lifecycleOwner);
        headerDefense.setLifecycleOwner(lifecycleOwner);
        turnovers.setLifecycleOwner(lifecycleOwner);
        steals.setLifecycleOwner(lifecycleOwner);
        blocks.setLifecycleOwner(lifecycleOwner);
        fouls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 13 picks the row and matches the bit that row's handler sets, from 0x1
        // for fouls to 0x2000 for freeThrows, as listed in the flag mapping. Any other id falls
        // through and returns false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeFouls((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 1 :
                return onChangeDefenciveRebounds((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 2 :
                return onChangeHeaderAttack((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 3 :
                return onChangeBlocks((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 4 :
                return onChangeHeaderDefense((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 5 :
                return onChangeRebounds((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 6 :
                return onChangeTurnovers((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 7 :
                return onChangeThreePoints((com.galvimex.directv.databinding.StatsItemDoubleChartBinding) object, fieldId);
            case 8 :
                return onChangeHeaderGeneral((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 9 :
                return onChangeFieldGoal((com.galvimex.directv.databinding.StatsItemDoubleChartBinding) object, fieldId);
            case 10 :
                return onChangeAssists((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 11 :
                return onChangeOffenciveRebounds((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 12 :
                return onChangeSteals((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 13 :
                return onChangeFreeThrows((com.galvimex.directv.databinding.StatsItemDoubleChartBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the row dirty and returns true. Any other field id of the row is
     * ignored and returns false, leaving the bits unchanged.
     */
    private boolean onChangeFouls(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding Fouls, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefenciveRebounds(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding DefenciveRebounds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit positions follow the localFieldId order used in onFieldChange, not the order of the
     * sIncludes arrays or the constructor, so headerAttack gets flag 2 (0x4).
     */
    private boolean onChangeHeaderAttack(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding HeaderAttack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlocks(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding Blocks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderDefense(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding HeaderDefense, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRebounds(com.galvimex.directv.databinding.StatsItemLineProgressBinding Rebounds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTurnovers(com.galvimex.directv.databinding.StatsItemLineProgressBinding Turnovers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThreePoints(com.galvimex.directv.databinding.StatsItemDoubleChartBinding ThreePoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderGeneral(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding HeaderGeneral, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldGoal is localFieldId 9 and so sets 0x200; a new row would take the next free bit below
     * the full-rebind bit 0x4000, or that bit would have to move.
     */
    private boolean onChangeFieldGoal(com.galvimex.directv.databinding.StatsItemDoubleChartBinding FieldGoal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAssists(com.galvimex.directv.databinding.StatsItemLineProgressBinding Assists, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOffenciveRebounds(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding OffenciveRebounds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSteals(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding Steals, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFreeThrows(com.galvimex.directv.databinding.StatsItemDoubleChartBinding FreeThrows, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the pass scheduled by requestRebind and is the only place the row titles are
     * written.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the titles are static, so they are only set on a full rebind
        if ((dirtyFlags & 0x4000L) != 0) {
            // Row bits alone never reach this block: with dirtyFlags 0x20 (rebounds) the test
            // against 0x4000 fails and only the row bindings below run. Titles are read from the
            // root view's resources at the time of the full pass.
            this.assists.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_assists));
            this.blocks.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_blocks));
            this.defenciveRebounds.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_defencive_rebounds));
            this.fieldGoal.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_field_goal));
            this.fouls.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_fouls));
            this.freeThrows.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_free_throws));
            this.headerAttack.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_header_name_attack));
            this.headerDefense.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_header_name_defence));
            this.headerGeneral.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_header_name_general));
            this.offenciveRebounds.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_offencive_rebounds));
            this.rebounds.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_rebounds));
            this.steals.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_steals));
            this.threePoints.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_three_points));
            this.turnovers.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_turnovers));
        }
        // Every row is run whichever bits were set, and each row only does work if it has its own
        // pending changes.
        executeBindingsOn(headerAttack);
        executeBindingsOn(fieldGoal);
        executeBindingsOn(threePoints);
        executeBindingsOn(freeThrows);
        executeBindingsOn(headerGeneral);
        executeBindingsOn(rebounds);
        executeBindingsOn(offenciveRebounds);
        executeBindingsOn(defenciveRebounds);
        executeBindingsOn(assists);
        executeBindingsOn(headerDefense);
        executeBindingsOn(turnovers);
        executeBindingsOn(steals);
        executeBindingsOn(blocks);
        executeBindingsOn(fouls);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fouls
        flag 1 (0x2L): defenciveRebounds
        flag 2 (0x4L): headerAttack
        flag 3 (0x8L): blocks
        flag 4 (0x10L): headerDefense
        flag 5 (0x20L): rebounds
        flag 6 (0x40L): turnovers
        flag 7 (0x80L): threePoints
        flag 8 (0x100L): headerGeneral
        flag 9 (0x200L): fieldGoal
        flag 10 (0x400L): assists
        flag 11 (0x800L): offenciveRebounds
        flag 12 (0x1000L): steals
        flag 13 (0x2000L): freeThrows
        flag 14 (0x4000L): null
    flag mapping end*/
}
