/*
 * Writes a BaseballMatch into the header: club logos for the home and away teams go into two
 * ImageViews, and header text goes through setMatchHeader into a TextView. The flow matches
 * MatchHeaderAmfootBindingImpl: setMatch sets bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings clears the bits under the lock and redraws when either bit was set.
 * The seven views with ids are only found and passed to the parent, and setVariable accepts only
 * id 6.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Fills the views of match_header_baseball from its variables.
 */
public class MatchHeaderBaseballBindingImpl extends MatchHeaderBaseballBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed index from 1 to 7, which must match the casts passed to the parent
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_container, 1);
        sViewsWithIds.put(R.id.icon_alert, 2);
        sViewsWithIds.put(R.id.icon_calendar, 3);
        sViewsWithIds.put(R.id.live_match_time, 4);
        sViewsWithIds.put(R.id.live_status, 5);
        sViewsWithIds.put(R.id.match_time, 6);
        sViewsWithIds.put(R.id.score, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    @NonNull
    private final android.widget.ImageView mboundView10;

    public MatchHeaderBaseballBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, the views with ids at 1 to 7, and the text view and two logo
        // views at 8 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MatchHeaderBaseballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root and views 8 to 10 have no id entry, so they are stored here rather than in the
        // parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        // Called after all view fields are assigned; it replaces the all-ones start value with
        // 0x2, so the first pass runs even with no match.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which is fine because 0x2 alone passes the
                // 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setMatch until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type comes with
            // id 6.
            setMatch((com.galvimex.perform.baseball.BaseballMatch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the match, marks 0x1, notifies with id 6, then schedules; the views change only when
     * executeBindings runs.
     */
    public void setMatch(@Nullable com.galvimex.perform.baseball.BaseballMatch Match) {
        this.mMatch = Match;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Locked snapshot and clear: a setMatch during the pass sets its bit after the clear and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvimex.perform.baseball.BaseballMatch match = mMatch;

        if ((dirtyFlags & 0x3L) != 0) {
            // Null when the match or its info is null, and both logo calls then receive a null
            // team.
            com.galvimex.perform.soccer.MatchInfo matchInfo = match != null ? match.getMatchInfo() : null;
            // Home goes to mboundView9 and away to mboundView10, the same index pairing as the
            // other header bindings.
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByTeamWithPlaceholder(this.mboundView9, matchInfo != null ? matchInfo.getHomeTeam() : null);
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByTeamWithPlaceholder(this.mboundView10, matchInfo != null ? matchInfo.getAwayTeam() : null);
            // Gets the match itself, null included, not matchInfo.
            com.galvimex.directv.util.BindingFunctionsKt.setMatchHeader(this.mboundView8, match);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): match
        flag 1 (0x2L): null
    flag mapping end*/
}
