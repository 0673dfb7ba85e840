/*
 * Binds a soccer match into the match_header_soccer layout: the home and away club logos, a header
 * text view, and the match events written under the root view. setMatch stores the match and sets
 * dirty bit 0x1 under the lock, and invalidateAll sets 0x2. executeBindings takes and clears the
 * mask and then runs both update blocks. Eleven id-tagged views go to the superclass, while the
 * root and three views bound by expression stay private.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Fills the views of match_header_soccer from its variables.
 */
public class MatchHeaderSoccerBindingImpl extends MatchHeaderSoccerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 follow the order of the superclass constructor's parameters. The root is
        // slot 0 and the three bound views without ids take slots 12 to 14, giving 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_container, 1);
        sViewsWithIds.put(R.id.away_team_events, 2);
        sViewsWithIds.put(R.id.home_team_events, 3);
        sViewsWithIds.put(R.id.icon_alert, 4);
        sViewsWithIds.put(R.id.icon_calendar, 5);
        sViewsWithIds.put(R.id.live_match_time, 6);
        sViewsWithIds.put(R.id.live_status, 7);
        sViewsWithIds.put(R.id.match_time, 8);
        sViewsWithIds.put(R.id.penalty_score, 9);
        sViewsWithIds.put(R.id.score, 10);
        sViewsWithIds.put(R.id.valora_web_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;

    public MatchHeaderSoccerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and fills 15 slots, which the private constructor casts to
        // their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MatchHeaderSoccerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable field is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.webkit.WebView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag left by mapBindings' lookup.
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        setRootTag(root);
        // Schedules an initial pass so the header is filled even before setMatch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x2 alone passes both 0x3 tests, so every part
                // rebinds, including the events.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means some change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only accepted variable. The value must be a SoccerMatch or null, or the cast
        // throws ClassCastException.
        if (6 == variableId) {
            setMatch((com.galvimex.perform.soccer.SoccerMatch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatch(@Nullable com.galvimex.perform.soccer.SoccerMatch Match) {
        // Written before the bit so the next pass sees it. Null is accepted and flows through as
        // null inputs to every helper.
        this.mMatch = Match;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers learn of the change at once, while view updates wait for the scheduled pass.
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
        synchronized(this) {
            // Snapshot and reset under the lock, so a change made during this pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvimex.perform.soccer.SoccerMatch match = mMatch;

        // After setMatch the mask is 0x1, and 0x1 & 0x3 is nonzero, so both logos and the header
        // text are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // match and its match info may each be null, and both teams are then passed as null.
            com.galvimex.perform.soccer.MatchInfo matchInfo = match != null ? match.getMatchInfo() : null;
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByTeamWithPlaceholder(this.mboundView13, matchInfo != null ? matchInfo.getHomeTeam() : null);
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByTeamWithPlaceholder(this.mboundView14, matchInfo != null ? matchInfo.getAwayTeam() : null);
            com.galvimex.directv.util.BindingFunctionsKt.setMatchHeader(this.mboundView12, match);
        }

        // Same mask test as above, so the events are rebuilt in the same pass, after the logos and
        // header text. This helper receives the whole root view rather than a single child.
        if ((dirtyFlags & 0x3L) != 0) {
            com.galvimex.directv.util.BindingFunctionsKt.fillMatchHeaderEvents(this.getRoot(), match);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): match
        flag 1 (0x2L): null
    flag mapping end*/
}
