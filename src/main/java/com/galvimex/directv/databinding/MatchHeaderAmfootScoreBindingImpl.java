/*
 * Loads the home and away club logos of an AmFootMatch into two ImageViews inside a LinearLayout
 * root; this layout has no text. setMatch sets bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings takes and clears the bits under the lock, then loads both logos if
 * either bit was set. Only variable id 6 is accepted.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Fills the views of match_header_amfoot_score from its variables.
 */
public class MatchHeaderAmfootScoreBindingImpl extends MatchHeaderAmfootScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: the three views are reached through the mapped array alone, at indexes 0 to
        // 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public MatchHeaderAmfootScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the home logo view and the away logo view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MatchHeaderAmfootScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields and no views for the parent, which holds only the match.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Turns the all-ones start value into 0x2, so the first pass loads the logos even without
        // a match.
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
        if (6 == variableId) {
            setMatch((com.galvimex.perform.amfoot.AmFootMatch) variable);
        }
        else {
            // Other ids return false without touching the match.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatch(@Nullable com.galvimex.perform.amfoot.AmFootMatch Match) {
        this.mMatch = Match;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The locked snapshot and clear keep a concurrent setMatch from being lost: its bit lands
        // after the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvimex.perform.amfoot.AmFootMatch match = mMatch;

        if ((dirtyFlags & 0x3L) != 0) {
            // Null when the match is null or has no match info; both logo calls then get a null
            // team.
            com.galvimex.perform.soccer.MatchInfo matchInfo = match != null ? match.getMatchInfo() : null;
            // Example: after setMatch, flags 0x1 & 0x3 is nonzero, so index 1 gets the home team
            // logo and index 2 the away team logo.
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByTeamWithPlaceholder(this.mboundView1, matchInfo != null ? matchInfo.getHomeTeam() : null);
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByTeamWithPlaceholder(this.mboundView2, matchInfo != null ? matchInfo.getAwayTeam() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): match
        flag 1 (0x2L): null
    flag mapping end*/
}
