/*
 * Binds the American-football match statistics layout. Its root is a SwipeRefreshLayout holding a
 * LinearLayout, and sixteen stats row layouts are included into that LinearLayout, each backed by
 * its own child binding. The constructor maps the inflated views into an 18-slot array and hands
 * the rows to the superclass. It then registers them as contained bindings and calls
 * invalidateAll. Dirty state lives in one long bit mask guarded by this object's monitor: bits 0
 * to 15 track the rows and bit 16 requests the pass that writes row titles. executeBindings drains
 * that mask, writes titles when bit 16 is set, then rebinds every row.
 */
package com.galvimex.directv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.BR;

/**
 * Declares no layout variables, so its work is wiring the included rows to this binding and
 * filling in their static title strings.
 */
public class FragmentMatchStatsAmfootBindingImpl extends FragmentMatchStatsAmfootBinding {

    /**
     * Describes which layouts are included and where they go; 18 is the total slot count of the
     * array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the LinearLayout host; the remaining 16 slots, 2 to 17,
        // hold the included rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Every include hangs off the view in slot 1. The three arrays are parallel, so the i-th
        // layout name, target slot and layout resource must stay aligned; for example, the tenth
        // entry puts stats_item_double_chart into slot 11.
        sIncludes.setIncludes(1, 
            new String[] {"stats_item_group_header", "stats_item_single_chart", "stats_item_double_values", "stats_item_line_progress", "stats_item_line_progress", "stats_item_double_values", "stats_item_group_header", "stats_item_line_progress", "stats_item_double_values", "stats_item_double_chart", "stats_item_group_header", "stats_item_line_progress", "stats_item_double_values", "stats_item_group_header", "stats_item_double_values", "stats_item_double_values"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17},
            new int[] {com.galvimex.directv.R.layout.stats_item_group_header, com.galvimex.directv.R.layout.stats_item_single_chart, com.galvimex.directv.R.layout.stats_item_double_values, com.galvimex.directv.R.layout.stats_item_line_progress, com.galvimex.directv.R.layout.stats_item_line_progress, com.galvimex.directv.R.layout.stats_item_double_values, com.galvimex.directv.R.layout.stats_item_group_header, com.galvimex.directv.R.layout.stats_item_line_progress, com.galvimex.directv.R.layout.stats_item_double_values, com.galvimex.directv.R.layout.stats_item_double_chart, com.galvimex.directv.R.layout.stats_item_group_header, com.galvimex.directv.R.layout.stats_item_line_progress, com.galvimex.directv.R.layout.stats_item_double_values, com.galvimex.directv.R.layout.stats_item_group_header, com.galvimex.directv.R.layout.stats_item_double_values, com.galvimex.directv.R.layout.stats_item_double_values});
        // No view outside the includes is looked up by id, so no id table is supplied.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Entry point for an inflated view: mapBindings walks the tagged view tree and returns the
     * 18-entry array that the private constructor consumes.
     */
    public FragmentMatchStatsAmfootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMatchStatsAmfootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local fields this binding observes, one per included row, and it
        // matches onFieldChange cases 0 to 15. Each cast must match the layout placed at that slot
        // in sIncludes; for example, slot 3 holds stats_item_single_chart and is cast to
        // StatsItemSingleChartBinding, while slot 0 is the root.
        super(bindingComponent, root, 16
            , (com.galvimex.directv.databinding.StatsItemDoubleChartBinding) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[4]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[6]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[16]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[2]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[17]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[8]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[9]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[5]
            , (com.galvimex.directv.databinding.StatsItemSingleChartBinding) bindings[3]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[12]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[13]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[15]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[10]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[7]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[14]
            );
        // Marking each row as contained links it to this parent binding, so the row's rebind
        // requests go through the parent. These fields are the ones the superclass constructor has
        // just assigned, so these calls must come after super.
        setContainedBinding(this.completedPass);
        // Clearing the tag removes the marker that mapBindings used to find this view, leaving the
        // tag free.
        this.contentRefreshLayout.setTag(null);
        setContainedBinding(this.drives);
        setContainedBinding(this.drivesTotalYards);
        setContainedBinding(this.fumblesLost);
        setContainedBinding(this.generalDivider);
        setContainedBinding(this.interceptions);
        // The host LinearLayout is kept only in this private field; it needs no public field, and
        // its mapping tag is cleared just below.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.passing);
        setContainedBinding(this.passingTotalYards);
        setContainedBinding(this.plays);
        setContainedBinding(this.possession);
        setContainedBinding(this.rushing);
        setContainedBinding(this.rushingTotalYards);
        setContainedBinding(this.turnovers);
        setContainedBinding(this.yardsPerPass);
        setContainedBinding(this.yardsPerPlay);
        setContainedBinding(this.yardsPerRush);
        // Stores this binding on the root view so the binding can later be recovered from that
        // view.
        setRootTag(root);
        // Called last so the first pass sees every field assigned; it queues the initial bind that
        // writes every row title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask with only bit 16 instead of ORing into it, which drops the per-row
        // bits because every row is invalidated directly below. It also overwrites the all-ones
        // starting value of mDirtyFlags: after construction the mask is exactly 0x10000, so the
        // first pass writes titles and reacts to no row bit.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Each row is invalidated before requestRebind, so the coming pass rebinds every row fully
        // and not just this binding.
        generalDivider.invalidateAll();
        possession.invalidateAll();
        drives.invalidateAll();
        plays.invalidateAll();
        drivesTotalYards.invalidateAll();
        yardsPerPlay.invalidateAll();
        passing.invalidateAll();
        passingTotalYards.invalidateAll();
        yardsPerPass.invalidateAll();
        completedPass.invalidateAll();
        rushing.invalidateAll();
        rushingTotalYards.invalidateAll();
        yardsPerRush.invalidateAll();
        turnovers.invalidateAll();
        fumblesLost.invalidateAll();
        interceptions.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the same lock its writers use; any non-zero bit, including bit
        // 16, counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Rows are checked in turn and the first pending one ends the scan. The result is false
        // only when the mask is zero and no row has pending work.
        if (generalDivider.hasPendingBindings()) {
            return true;
        }
        if (possession.hasPendingBindings()) {
            return true;
        }
        if (drives.hasPendingBindings()) {
            return true;
        }
        if (plays.hasPendingBindings()) {
            return true;
        }
        if (drivesTotalYards.hasPendingBindings()) {
            return true;
        }
        if (yardsPerPlay.hasPendingBindings()) {
            return true;
        }
        if (passing.hasPendingBindings()) {
            return true;
        }
        if (passingTotalYards.hasPendingBindings()) {
            return true;
        }
        if (yardsPerPass.hasPendingBindings()) {
            return true;
        }
        if (completedPass.hasPendingBindings()) {
            return true;
        }
        if (rushing.hasPendingBindings()) {
            return true;
        }
        if (rushingTotalYards.hasPendingBindings()) {
            return true;
        }
        if (yardsPerRush.hasPendingBindings()) {
            return true;
        }
        if (turnovers.hasPendingBindings()) {
            return true;
        }
        if (fumblesLost.hasPendingBindings()) {
            return true;
        }
        if (interceptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every variableId, known or not, makes this return true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass call handles this binding itself; the same owner is then passed to every
        // row so each row observes with it.
        super.setLifecycleOwner(lifecycleOwner);
        generalDivider.setLifecycleOwner(lifecycleOwner);
        possession.setLifecycleOwner(lifecycleOwner);
        drives.setLifecycleOwner(lifecycleOwner);
        plays.setLifecycleOwner(lifecycleOwner);
        drivesTotalYards.setLifecycleOwner(lifecycleOwner);
        yardsPerPlay.setLifecycleOwner(lifecycleOwner);
        passing.setLifecycleOwner(lifecycleOwner);
        passingTotalYards.setLifecycleOwner(lifecycleOwner);
        yardsPerPass.setLifecycleOwner(lifecycleOwner);
        completedPass.setLifecycleOwner(lifecycleOwner);
        rushing.setLifecycleOwner(lifecycleOwner);
        rushingTotalYards.setLifecycleOwner(lifecycleOwner);
        yardsPerRush.setLifecycleOwner(lifecycleOwner);
        turnovers.setLifecycleOwner(lifecycleOwner);
        fumblesLost.setLifecycleOwner(lifecycleOwner);
        interceptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names which row reported a change, and the numbering must match the bit
        // positions in the flag mapping; for example, id 6 is interceptions and sets 0x40. Ids
        // outside 0 to 15 fall through and return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeDrivesTotalYards((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 1 :
                return onChangePlays((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 2 :
                return onChangePassing((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 3 :
                return onChangeGeneralDivider((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 4 :
                return onChangeFumblesLost((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 5 :
                return onChangeCompletedPass((com.galvimex.directv.databinding.StatsItemDoubleChartBinding) object, fieldId);
            case 6 :
                return onChangeInterceptions((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 7 :
                return onChangeRushingTotalYards((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 8 :
                return onChangeRushing((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 9 :
                return onChangeDrives((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 10 :
                return onChangePassingTotalYards((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 11 :
                return onChangeYardsPerPlay((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 12 :
                return onChangeTurnovers((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 13 :
                return onChangeYardsPerPass((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 14 :
                return onChangeYardsPerRush((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 15 :
                return onChangePossession((com.galvimex.directv.databinding.StatsItemSingleChartBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler has this shape: only a BR._all notification, meaning the whole row
     * changed, sets the row's bit and returns true. A change to a single property returns false
     * and leaves the mask alone.
     */
    private boolean onChangeDrivesTotalYards(com.galvimex.directv.databinding.StatsItemLineProgressBinding DrivesTotalYards, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bits are ORed in, so changes from several rows before the next pass all
                    // accumulate in the mask.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlays(com.galvimex.directv.databinding.StatsItemLineProgressBinding Plays, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassing(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding Passing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneralDivider(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding GeneralDivider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFumblesLost(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding FumblesLost, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompletedPass(com.galvimex.directv.databinding.StatsItemDoubleChartBinding CompletedPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInterceptions(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding Interceptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRushingTotalYards(com.galvimex.directv.databinding.StatsItemLineProgressBinding RushingTotalYards, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRushing(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding Rushing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrives(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding Drives, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassingTotalYards(com.galvimex.directv.databinding.StatsItemLineProgressBinding PassingTotalYards, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYardsPerPlay(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding YardsPerPlay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTurnovers(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding Turnovers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYardsPerPass(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding YardsPerPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYardsPerRush(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding YardsPerRush, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the highest row bit, 0x8000; bit 16 above it belongs to the title pass.
     */
    private boolean onChangePossession(com.galvimex.directv.databinding.StatsItemSingleChartBinding Possession, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Titles are static string resources, so they are written only when bit 16 is set, and
        // only invalidateAll sets that bit. Row bits 0 to 15 alone never rewrite titles.
        if ((dirtyFlags & 0x10000L) != 0) {
            // Each title is looked up through the root view's resources during the pass, so the
            // strings resolve for the current configuration.
            this.completedPass.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_completed_pass));
            this.drives.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_drives));
            // The drives, passing and rushing total-yards rows all use the same title string.
            this.drivesTotalYards.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_total_yards));
            this.fumblesLost.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_fumbles_lost));
            this.generalDivider.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_header_name_general));
            this.interceptions.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_interceptions));
            this.passing.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_passing));
            this.passingTotalYards.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_total_yards));
            this.plays.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_plays));
            this.possession.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_possession));
            this.rushing.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_rushing));
            this.rushingTotalYards.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_total_yards));
            this.turnovers.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_turnovers));
            this.yardsPerPass.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_yards_per_pass));
            this.yardsPerPlay.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_yards_per_play));
            this.yardsPerRush.setName(getRoot().getResources().getString(com.galvimex.directv.R.string.match_details_stats_title_yards_per_rush));
        }
        // Rows are rebound on every pass whatever bits were set, so a row whose own bit started
        // the pass still has its pending bindings run here.
        executeBindingsOn(generalDivider);
        executeBindingsOn(possession);
        executeBindingsOn(drives);
        executeBindingsOn(plays);
        executeBindingsOn(drivesTotalYards);
        executeBindingsOn(yardsPerPlay);
        executeBindingsOn(passing);
        executeBindingsOn(passingTotalYards);
        executeBindingsOn(yardsPerPass);
        executeBindingsOn(completedPass);
        executeBindingsOn(rushing);
        executeBindingsOn(rushingTotalYards);
        executeBindingsOn(yardsPerRush);
        executeBindingsOn(turnovers);
        executeBindingsOn(fumblesLost);
        executeBindingsOn(interceptions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drivesTotalYards
        flag 1 (0x2L): plays
        flag 2 (0x4L): passing
        flag 3 (0x8L): generalDivider
        flag 4 (0x10L): fumblesLost
        flag 5 (0x20L): completedPass
        flag 6 (0x40L): interceptions
        flag 7 (0x80L): rushingTotalYards
        flag 8 (0x100L): rushing
        flag 9 (0x200L): drives
        flag 10 (0x400L): passingTotalYards
        flag 11 (0x800L): yardsPerPlay
        flag 12 (0x1000L): turnovers
        flag 13 (0x2000L): yardsPerPass
        flag 14 (0x4000L): yardsPerRush
        flag 15 (0x8000L): possession
        flag 16 (0x10000L): null
    flag mapping end*/
}
