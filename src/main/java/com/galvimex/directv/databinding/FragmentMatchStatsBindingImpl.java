/*
 * Binds the match statistics screen: a SwipeRefreshLayout root (slot 0) holds a LinearLayout (slot
 * 1), and that LinearLayout contains 22 included stat rows (slots 2–23) whose titles are filled
 * from string resources. The constructor maps the inflated views into 24 slots and passes each
 * included row's binding to the superclass. It then registers each row as a contained binding and
 * calls invalidateAll. All state is one long of dirty bits guarded by synchronized(this): a row's
 * change sets one of bits 0–21, and invalidateAll sets bit 22. executeBindings takes and clears
 * those bits, sets the row titles only when bit 22 was set, and then runs pending bindings on
 * every row. invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to all 22 rows.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.BR;
import com.galvimex.directv.R;

public class FragmentMatchStatsBindingImpl extends FragmentMatchStatsBinding  {

    /**
     * Describes the includes inside the view at slot 1 as three parallel arrays: each include's
     * layout tag, the slot it fills in the bindings array, and its layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Left null, so mapBindings finds views only through their binding tags and the include table
     * above, not by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 slots: 0 for the root, 1 for the LinearLayout, 2–23 for the 22 includes; this count
        // must equal the 24 passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Position i in each array describes one include, so the three arrays must stay the same
        // length (22) and in step. For example, the last entry has tag stats_item_cards, slot 23
        // and R.layout.stats_item_cards, which is why bindings[23] is cast to
        // StatsItemCardsBinding in the private constructor.
        sIncludes.setIncludes(1, 
            new String[] {"stats_item_group_header", "stats_item_line_progress", "stats_item_line_progress", "stats_item_line_progress", "stats_item_double_values", "stats_item_double_values", "stats_item_double_values", "stats_item_group_header", "stats_item_line_progress", "stats_item_double_values", "stats_item_double_values", "stats_item_group_header", "stats_item_line_progress", "stats_item_double_chart", "stats_item_line_progress", "stats_item_double_chart", "stats_item_group_header", "stats_item_line_progress", "stats_item_double_chart", "stats_item_double_values", "stats_item_group_header", "stats_item_cards"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23},
            new int[] {R.layout.stats_item_group_header, R.layout.stats_item_line_progress, R.layout.stats_item_line_progress, R.layout.stats_item_line_progress, R.layout.stats_item_double_values, R.layout.stats_item_double_values, R.layout.stats_item_double_values, R.layout.stats_item_group_header, R.layout.stats_item_line_progress, R.layout.stats_item_double_values, R.layout.stats_item_double_values, R.layout.stats_item_group_header, R.layout.stats_item_line_progress, R.layout.stats_item_double_chart, R.layout.stats_item_line_progress, R.layout.stats_item_double_chart, R.layout.stats_item_group_header, R.layout.stats_item_line_progress, R.layout.stats_item_double_chart, R.layout.stats_item_double_values, R.layout.stats_item_group_header, R.layout.stats_item_cards});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Entry point used when the layout is inflated or bound: collects the views into a 24-element
     * array and hands it to the private constructor.
     */
    public FragmentMatchStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the view tree under root: slot 0 is the root itself,
        // and the includes are bound as their own row bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array; every cast below assumes the view or binding type that
     * sIncludes declares for that slot.
     */
    private FragmentMatchStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the local field count, one per included row, matching cases 0–21 in onFieldChange.
        // The arguments follow the superclass's parameter order, not slot order, so each cast must
        // match its slot: the group headers, for example, come from slots 2, 9, 13, 18 and 22,
        // which are positions 0, 7, 11, 16 and 20 of sIncludes.
        super(bindingComponent, root, 22
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[5]
            , (com.galvimex.directv.databinding.StatsItemCardsBinding) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[8]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[16]
            , (com.galvimex.directv.databinding.StatsItemDoubleChartBinding) bindings[17]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[4]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[21]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[2]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[9]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[22]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[18]
            , (com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) bindings[13]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[6]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[7]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[14]
            , (com.galvimex.directv.databinding.StatsItemDoubleChartBinding) bindings[15]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[3]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[10]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[12]
            , (com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) bindings[11]
            , (com.galvimex.directv.databinding.StatsItemLineProgressBinding) bindings[19]
            , (com.galvimex.directv.databinding.StatsItemDoubleChartBinding) bindings[20]
            );
        // Registering a row as contained lets a rebind request from that row pass up to this
        // binding instead of running on its own.
        setContainedBinding(this.ballHeaderDuelsWon);
        setContainedBinding(this.cards);
        // Clears the tag that mapBindings used to find the root, so the view's tag is free again.
        this.contentRefreshLayout.setTag(null);
        setContainedBinding(this.cornerKicks);
        setContainedBinding(this.crosses);
        setContainedBinding(this.crossesSuccessful);
        setContainedBinding(this.duelsWon);
        setContainedBinding(this.foulsCommitted);
        setContainedBinding(this.generalDivider);
        setContainedBinding(this.headerAttack);
        setContainedBinding(this.headerCards);
        setContainedBinding(this.headerDefense);
        setContainedBinding(this.headerDistribution);
        setContainedBinding(this.interceptions);
        // Slot 1 has no public field; it is kept only so its binding tag can be cleared.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.offsides);
        setContainedBinding(this.passes);
        setContainedBinding(this.passesSuccessful);
        setContainedBinding(this.possession);
        setContainedBinding(this.shots);
        setContainedBinding(this.shotsBlocked);
        setContainedBinding(this.shotsOnTarget);
        setContainedBinding(this.tackles);
        setContainedBinding(this.tacklesSuccessful);
        // Stores this binding on the root view so the library can later find it from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with bit 22 alone and schedules the
        // first pass, so the first executeBindings sets every title.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this screen and of every row.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending row bits are dropped, since bit 22 already
                // makes the next pass set all titles and run every row.
                mDirtyFlags = 0x400000L;
        }
        // Each row is invalidated as well; requestRebind at the end then schedules executeBindings
        // on this binding.
        generalDivider.invalidateAll();
        possession.invalidateAll();
        duelsWon.invalidateAll();
        ballHeaderDuelsWon.invalidateAll();
        interceptions.invalidateAll();
        offsides.invalidateAll();
        cornerKicks.invalidateAll();
        headerAttack.invalidateAll();
        shots.invalidateAll();
        shotsOnTarget.invalidateAll();
        shotsBlocked.invalidateAll();
        headerDistribution.invalidateAll();
        passes.invalidateAll();
        passesSuccessful.invalidateAll();
        crosses.invalidateAll();
        crossesSuccessful.invalidateAll();
        headerDefense.invalidateAll();
        tackles.invalidateAll();
        tacklesSuccessful.invalidateAll();
        foulsCommitted.invalidateAll();
        headerCards.invalidateAll();
        cards.invalidateAll();
        requestRebind();
    }

    /**
     * Reports whether a bind pass still has work to do here or in any row.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only the binding's own bits are read under the lock; the rows are then asked one by one
        // outside it, and the first row with pending work ends the search. The method returns
        // false only when this binding and all 22 rows are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (generalDivider.hasPendingBindings()) {
            return true;
        }
        if (possession.hasPendingBindings()) {
            return true;
        }
        if (duelsWon.hasPendingBindings()) {
            return true;
        }
        if (ballHeaderDuelsWon.hasPendingBindings()) {
            return true;
        }
        if (interceptions.hasPendingBindings()) {
            return true;
        }
        if (offsides.hasPendingBindings()) {
            return true;
        }
        if (cornerKicks.hasPendingBindings()) {
            return true;
        }
        if (headerAttack.hasPendingBindings()) {
            return true;
        }
        if (shots.hasPendingBindings()) {
            return true;
        }
        if (shotsOnTarget.hasPendingBindings()) {
            return true;
        }
        if (shotsBlocked.hasPendingBindings()) {
            return true;
        }
        if (headerDistribution.hasPendingBindings()) {
            return true;
        }
        if (passes.hasPendingBindings()) {
            return true;
        }
        if (passesSuccessful.hasPendingBindings()) {
            return true;
        }
        if (crosses.hasPendingBindings()) {
            return true;
        }
        if (crossesSuccessful.hasPendingBindings()) {
            return true;
        }
        if (headerDefense.hasPendingBindings()) {
            return true;
        }
        if (tackles.hasPendingBindings()) {
            return true;
        }
        if (tacklesSuccessful.hasPendingBindings()) {
            return true;
        }
        if (foulsCommitted.hasPendingBindings()) {
            return true;
        }
        if (headerCards.hasPendingBindings()) {
            return true;
        }
        if (cards.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The superclass receives the owner first; then each of the 22 rows gets the same owner, so
     * every row uses the same lifecycle as this screen. A null owner is passed on to the rows
     * unchanged.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        generalDivider.setLifecycleOwner(lifecycleOwner);
        possession.setLifecycleOwner(lifecycleOwner);
        duelsWon.setLifecycleOwner(lifecycleOwner);
        ballHeaderDuelsWon.setLifecycleOwner(lifecycleOwner);
        interceptions.setLifecycleOwner(lifecycleOwner);
        offsides.setLifecycleOwner(lifecycleOwner);
        cornerKicks.setLifecycleOwner(lifecycleOwner);
        headerAttack.setLifecycleOwner(lifecycleOwner);
        shots.setLifecycleOwner(lifecycleOwner);
        shotsOnTarget.setLifecycleOwner(lifecycleOwner);
        shotsBlocked.setLifecycleOwner(lifecycleOwner);
        headerDistribution.setLifecycleOwner(lifecycleOwner);
        passes.setLifecycleOwner(lifecycleOwner);
        passesSuccessful.setLifecycleOwner(lifecycleOwner);
        crosses.setLifecycleOwner(lifecycleOwner);
        crossesSuccessful.setLifecycleOwner(lifecycleOwner);
        headerDefense.setLifecycleOwner(lifecycleOwner);
        tackles.setLifecycleOwner(lifecycleOwner);
        tacklesSuccessful.setLifecycleOwner(lifecycleOwner);
        foulsCommitted.setLifecycleOwner(lifecycleOwner);
        headerCards.setLifecycleOwner(lifecycleOwner);
        cards.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change reported for local field n to the handler that sets bit n, following the
     * flag mapping at the end of the class; for example, case 13 goes to onChangeCards, which sets
     * 0x2000. An id outside 0–21 returns false and the change is ignored. A true result tells the
     * base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCornerKicks((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 1 :
                return onChangeCrossesSuccessful((com.galvimex.directv.databinding.StatsItemDoubleChartBinding) object, fieldId);
            case 2 :
                return onChangeGeneralDivider((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 3 :
                return onChangeBallHeaderDuelsWon((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 4 :
                return onChangePasses((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 5 :
                return onChangePassesSuccessful((com.galvimex.directv.databinding.StatsItemDoubleChartBinding) object, fieldId);
            case 6 :
                return onChangeInterceptions((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 7 :
                return onChangeHeaderAttack((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 8 :
                return onChangeHeaderDistribution((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 9 :
                return onChangeShotsOnTarget((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 10 :
                return onChangeCrosses((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 11 :
                return onChangeHeaderDefense((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
            case 12 :
                return onChangeFoulsCommitted((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 13 :
                return onChangeCards((com.galvimex.directv.databinding.StatsItemCardsBinding) object, fieldId);
            case 14 :
                return onChangePossession((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 15 :
                return onChangeShots((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 16 :
                return onChangeTacklesSuccessful((com.galvimex.directv.databinding.StatsItemDoubleChartBinding) object, fieldId);
            case 17 :
                return onChangeShotsBlocked((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 18 :
                return onChangeDuelsWon((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 19 :
                return onChangeTackles((com.galvimex.directv.databinding.StatsItemLineProgressBinding) object, fieldId);
            case 20 :
                return onChangeOffsides((com.galvimex.directv.databinding.StatsItemDoubleValuesBinding) object, fieldId);
            case 21 :
                return onChangeHeaderCards((com.galvimex.directv.databinding.StatsItemGroupHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 (0x1) marks the corner kicks row as changed.
     */
    private boolean onChangeCornerKicks(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding CornerKicks, int fieldId) {
        // Only BR._all, meaning the whole row changed, marks this binding dirty; any other field
        // id returns false and leaves the bits as they are. Every handler below follows the same
        // pattern with its own bit.
        if (fieldId == BR._all) {
            // The OR happens under the same lock that executeBindings uses to take and clear the
            // bits, so a bit set here is never lost between the read and the reset.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCrossesSuccessful(com.galvimex.directv.databinding.StatsItemDoubleChartBinding CrossesSuccessful, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) belongs to the general section header row.
     */
    private boolean onChangeGeneralDivider(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding GeneralDivider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8); the type is StatsItemLineProgressBinding, matching slot 5 in sIncludes.
     */
    private boolean onChangeBallHeaderDuelsWon(com.galvimex.directv.databinding.StatsItemLineProgressBinding BallHeaderDuelsWon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasses(com.galvimex.directv.databinding.StatsItemLineProgressBinding Passes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassesSuccessful(com.galvimex.directv.databinding.StatsItemDoubleChartBinding PassesSuccessful, int fieldId) {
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
    private boolean onChangeHeaderAttack(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding HeaderAttack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderDistribution(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding HeaderDistribution, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShotsOnTarget(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding ShotsOnTarget, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCrosses(com.galvimex.directv.databinding.StatsItemLineProgressBinding Crosses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderDefense(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding HeaderDefense, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFoulsCommitted(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding FoulsCommitted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The only StatsItemCardsBinding row; it sets bit 13 (0x2000) like any other row.
     */
    private boolean onChangeCards(com.galvimex.directv.databinding.StatsItemCardsBinding Cards, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) for the possession row, which comes from slot 3.
     */
    private boolean onChangePossession(com.galvimex.directv.databinding.StatsItemLineProgressBinding Possession, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShots(com.galvimex.directv.databinding.StatsItemLineProgressBinding Shots, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTacklesSuccessful(com.galvimex.directv.databinding.StatsItemDoubleChartBinding TacklesSuccessful, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShotsBlocked(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding ShotsBlocked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) for the duels won row, which comes from slot 4.
     */
    private boolean onChangeDuelsWon(com.galvimex.directv.databinding.StatsItemLineProgressBinding DuelsWon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTackles(com.galvimex.directv.databinding.StatsItemLineProgressBinding Tackles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOffsides(com.galvimex.directv.databinding.StatsItemDoubleValuesBinding Offsides, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000) is the highest row bit; bit 22 is set only by invalidateAll.
     */
    private boolean onChangeHeaderCards(com.galvimex.directv.databinding.StatsItemGroupHeaderBinding HeaderCards, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes: it sets the row titles when a full rebind is due, then runs the
     * rows' own bindings.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears mDirtyFlags in one locked step, so a change that arrives while this
        // method runs sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Titles are reloaded only after invalidateAll (bit 22). A pass caused only by row changes
        // skips this block: with dirtyFlags 0x1 from cornerKicks, for instance, 0x1 & 0x400000 is
        // 0. The cards row is never given a title here; the other 21 rows are.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.ballHeaderDuelsWon.setName(getRoot().getResources().getString(R.string.match_details_stats_title_ball_header_duels_won));
            this.cornerKicks.setName(getRoot().getResources().getString(R.string.match_details_stats_title_corner_kicks));
            this.crosses.setName(getRoot().getResources().getString(R.string.match_details_stats_title_crosses));
            this.crossesSuccessful.setName(getRoot().getResources().getString(R.string.match_details_stats_title_crosses_successful));
            this.duelsWon.setName(getRoot().getResources().getString(R.string.match_details_stats_title_duels_won));
            this.foulsCommitted.setName(getRoot().getResources().getString(R.string.match_details_stats_title_fouls_committed));
            this.generalDivider.setName(getRoot().getResources().getString(R.string.match_details_stats_header_name_general));
            this.headerAttack.setName(getRoot().getResources().getString(R.string.match_details_stats_header_name_attack));
            this.headerCards.setName(getRoot().getResources().getString(R.string.match_details_stats_header_name_cards));
            this.headerDefense.setName(getRoot().getResources().getString(R.string.match_details_stats_header_name_defence));
            this.headerDistribution.setName(getRoot().getResources().getString(R.string.match_details_stats_header_name_distr));
            this.interceptions.setName(getRoot().getResources().getString(R.string.match_details_stats_title_interceptions));
            this.offsides.setName(getRoot().getResources().getString(R.string.match_details_stats_title_offsides));
            this.passes.setName(getRoot().getResources().getString(R.string.match_details_stats_title_passes));
            this.passesSuccessful.setName(getRoot().getResources().getString(R.string.match_details_stats_title_passes_successful));
            this.possession.setName(getRoot().getResources().getString(R.string.match_details_stats_title_possession));
            this.shots.setName(getRoot().getResources().getString(R.string.match_details_stats_title_shots));
            this.shotsBlocked.setName(getRoot().getResources().getString(R.string.match_details_stats_title_shots_blocked));
            this.shotsOnTarget.setName(getRoot().getResources().getString(R.string.match_details_stats_title_shots_on_target));
            this.tackles.setName(getRoot().getResources().getString(R.string.match_details_stats_title_tackles));
            this.tacklesSuccessful.setName(getRoot().getResources().getString(R.string.match_details_stats_title_tackles_successful));
        }
        // executeBindingsOn is called for all 22 rows, whatever bits were set, in the same order
        // as invalidateAll.
        executeBindingsOn(generalDivider);
        executeBindingsOn(possession);
        executeBindingsOn(duelsWon);
        executeBindingsOn(ballHeaderDuelsWon);
        executeBindingsOn(interceptions);
        executeBindingsOn(offsides);
        executeBindingsOn(cornerKicks);
        executeBindingsOn(headerAttack);
        executeBindingsOn(shots);
        executeBindingsOn(shotsOnTarget);
        executeBindingsOn(shotsBlocked);
        executeBindingsOn(headerDistribution);
        executeBindingsOn(passes);
        executeBindingsOn(passesSuccessful);
        executeBindingsOn(crosses);
        executeBindingsOn(crossesSuccessful);
        executeBindingsOn(headerDefense);
        executeBindingsOn(tackles);
        executeBindingsOn(tacklesSuccessful);
        executeBindingsOn(foulsCommitted);
        executeBindingsOn(headerCards);
        executeBindingsOn(cards);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cornerKicks
        flag 1 (0x2L): crossesSuccessful
        flag 2 (0x4L): generalDivider
        flag 3 (0x8L): ballHeaderDuelsWon
        flag 4 (0x10L): passes
        flag 5 (0x20L): passesSuccessful
        flag 6 (0x40L): interceptions
        flag 7 (0x80L): headerAttack
        flag 8 (0x100L): headerDistribution
        flag 9 (0x200L): shotsOnTarget
        flag 10 (0x400L): crosses
        flag 11 (0x800L): headerDefense
        flag 12 (0x1000L): foulsCommitted
        flag 13 (0x2000L): cards
        flag 14 (0x4000L): possession
        flag 15 (0x8000L): shots
        flag 16 (0x10000L): tacklesSuccessful
        flag 17 (0x20000L): shotsBlocked
        flag 18 (0x40000L): duelsWon
        flag 19 (0x80000L): tackles
        flag 20 (0x100000L): offsides
        flag 21 (0x200000L): headerCards
        flag 22 (0x400000L): null
    flag mapping end*/
}
