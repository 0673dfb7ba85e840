/*
 * Binds one SoccerMatch to a carousel item layout whose root is a LinearLayout, filling team
 * names, venue, scores, team logos, a live-status label and a live clock. setMatch (or setVariable
 * with id 4) stores the match, raises bit 0x1 in mDirtyFlags and requests a rebind, while
 * invalidateAll raises bit 0x2 instead. executeBindings then takes and clears those flags under
 * the object lock, walks the match's nested objects with a null check at each step, and pushes
 * every derived value to the views in one pass. View references come from a 15-slot array that
 * mapBindings fills from the root view.
 */
package com.galvimex.directv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.galvimex.directv.R;
import com.galvimex.perform.soccer.SoccerMatch;

public class ListItemCarouselMatchBindingImpl extends ListItemCarouselMatchBinding  {

    /**
     * No included layouts exist here, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the ids of views that receive no bound value their slots in the bindings array:
     * flipper goes to slot 13 and divider to slot 14, and the constructor hands both slots to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flipper, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Gets its text from CarouselAdapterKt.setTime, which is passed the whole match rather than a
     * single field.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Receives the away team's name, or null when matchInfo or its away team is missing.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Receives the home team's name, or null when matchInfo or its home team is missing.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the venue's long name; mboundView9 is given the same value in the same pass.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the home total score text.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows the away total score text.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Gets its text from CarouselAdapterKt.setStage, which is passed the whole match.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root and collects its views into an array of 15 slots, which the private
     * constructor reads by index.
     */
    public ListItemCarouselMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 14, 13, 7, 5, 11 and 1 go to the superclass, which holds the divider, the flipper, two
     * TextViews and the two CircleImageView logos. The remaining slots fill this class's own view
     * fields.
     */
    private ListItemCarouselMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (android.widget.ViewFlipper) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Clears each bound view's tag now that mapBindings has already used the tags to locate
        // the views.
        this.liveMatchTime.setTag(null);
        this.liveStatus.setTag(null);
        this.logoAwayTeam.setTag(null);
        this.logoHomeTeam.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; without it the views stay unfilled until a match is set.
        invalidateAll();
    }

    /**
     * Overwrites any pending flags with bit 0x2 and schedules a rebind. Because executeBindings
     * tests the mask 0x3, this bit and setMatch's 0x1 bit both lead to the same full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from a setMatch or invalidateAll call until the next executeBindings clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 routes to setMatch and returns true; any other id changes nothing and returns false. A
     * non-SoccerMatch value under id 4 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setMatch((SoccerMatch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is raised, so a bind triggered by this request
     * sees the new value. A null match is accepted and produces the empty state described in
     * executeBindings.
     */
    @Override
    public void setMatch(@Nullable SoccerMatch Match) {
        this.mMatch = Match;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Returns false because this binding registers no observable fields, so no field change ever
     * needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the dirty flags under the lock, so a setMatch that arrives during this
     * pass raises the flags again and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateKey = null;
        com.galvimex.perform.soccer.MatchScore scoresTotal = null;
        java.lang.CharSequence androidStringLiveMatchTime = null;
        com.galvimex.perform.soccer.LiveData matchLiveData = null;
        java.lang.String matchTeamLogoUrlHomeId = null;
        int stateBooleanLiveViewVISIBLEViewGONE = 0;
        java.lang.String matchMatchInfoAwayTeamName = null;
        java.lang.String matchTeamLogoUrlAwayId = null;
        java.lang.String matchMatchInfoHomeTeamId = null;
        com.galvimex.perform.soccer.MatchInfo matchInfo = null;
        // Read once into a local, so every value in this pass comes from the same match object.
        com.galvimex.perform.soccer.SoccerMatch match = mMatch;
        java.lang.String matchMatchInfoHomeTeamName = null;
        com.galvimex.perform.soccer.MatchDetails matchDetails = null;
        java.lang.String matchMatchInfoVenueLongName = null;
        com.galvimex.perform.soccer.MatchDetails.Scores scores = null;
        java.lang.String matchMatchInfoAwayTeamId = null;
        java.lang.String javaLangStringValueAwayScores = null;
        java.lang.String javaLangStringValueHomeScores = null;
        boolean stateBooleanLive = false;
        com.galvimex.perform.soccer.MatchInfo.Team matchInfoAwayTeam = null;
        com.galvimex.perform.soccer.MatchInfo.Team matchInfoHomeTeam = null;
        java.lang.String homeScores = null;
        com.galvimex.perform.soccer.Venue matchInfoVenue = null;

        // Every bound value depends only on the match, so either dirty bit recomputes all of them.
        // For example, with a null match every local keeps its default, stateBooleanLive stays
        // false, the clock becomes GONE and the status shows home_countdown_finished.
        if ((dirtyFlags & 0x3L) != 0) {



                // getLiveMatchTime is given the root view's context, so it can build its text from
                // resources.
                if (match != null) {
                    // read match.liveMatchTime(root.getContext())
                    androidStringLiveMatchTime = match.getLiveMatchTime(getRoot().getContext());
                    // read match.matchInfo
                    matchInfo = match.getMatchInfo();
                    // read match.liveMatch
                    stateBooleanLive = match.isLiveMatch();
                    // read match.liveData
                    matchLiveData = match.getLiveData();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(stateBooleanLive) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                // Names, ids and venue stay null unless matchInfo exists, and each team or venue
                // is also checked on its own below.
                if (matchInfo != null) {
                    // read matchInfo.homeTeam
                    matchInfoHomeTeam = matchInfo.getHomeTeam();
                    // read matchInfo.venue
                    matchInfoVenue = matchInfo.getVenue();
                    // read matchInfo.awayTeam
                    matchInfoAwayTeam = matchInfo.getAwayTeam();
                }


                    // read match.liveMatch ? @string/home_countdown_live : @string/home_countdown_finished
                    stateKey = ((stateBooleanLive) ? (liveStatus.getResources().getString(R.string.home_countdown_live)) : (liveStatus.getResources().getString(R.string.home_countdown_finished)));


                    // read match.liveMatch ? View.VISIBLE : View.GONE
                    stateBooleanLiveViewVISIBLEViewGONE = ((stateBooleanLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // Scores come from the chain liveData, matchDetails, scores, total, which stops at
                // the first null link. A match with no live data therefore leaves both raw scores
                // unset.
                if (matchLiveData != null) {
                    // read matchLiveData.matchDetails
                    matchDetails = matchLiveData.getMatchDetails();
                }


                // The home team id is kept only to look up the home logo URL below.
                if (matchInfoHomeTeam != null) {
                    // read matchInfoHomeTeam.name
                    matchMatchInfoHomeTeamName = matchInfoHomeTeam.getName();
                    // read matchInfoHomeTeam.id
                    matchMatchInfoHomeTeamId = matchInfoHomeTeam.getId();
                }


                    // read matchInfoVenue != null ? matchInfoVenue.longName : null
                    matchMatchInfoVenueLongName = ((matchInfoVenue) != (null)) ? (matchInfoVenue.getLongName()) : (null);


                // The away team id is kept only to look up the away logo URL below.
                if (matchInfoAwayTeam != null) {
                    // read matchInfoAwayTeam.id
                    matchMatchInfoAwayTeamId = matchInfoAwayTeam.getId();
                    // read matchInfoAwayTeam.name
                    matchMatchInfoAwayTeamName = matchInfoAwayTeam.getName();
                }


                if (matchDetails != null) {
                    // read matchDetails.scores
                    scores = matchDetails.getScores();
                }
                // Logo URLs are asked of the match with each team's id, and the call is made even
                // when that id stayed null.
                if (match != null) {
                    // read match.getTeamLogoUrl(matchMatchInfoHomeTeamId)
                    matchTeamLogoUrlHomeId = match.getTeamLogoUrl(matchMatchInfoHomeTeamId);
                    // read match.getTeamLogoUrl(matchMatchInfoAwayTeamId)
                    matchTeamLogoUrlAwayId = match.getTeamLogoUrl(matchMatchInfoAwayTeamId);
                }


                if (scores != null) {
                    // read scores.total
                    scoresTotal = scores.getTotal();
                }


                // javaLangStringValueAwayScores first holds the raw away total and is then
                // replaced by its String.valueOf form. The home total is kept in homeScores and
                // converted into a separate variable.
                if (scoresTotal != null) {
                    // read scoresTotal.away
                    javaLangStringValueAwayScores = scoresTotal.getAway();
                    // read scoresTotal.home
                    homeScores = scoresTotal.getHome();
                }


                    // read String.valueOf(scoresTotal.away)
                    javaLangStringValueAwayScores = String.valueOf(javaLangStringValueAwayScores);


                    // read String.valueOf(scoresTotal.home)
                    javaLangStringValueHomeScores = String.valueOf(homeScores);
        }
        // Writes every view in one pass, gated by the same 0x3 mask as the computation above, so
        // no view is left showing data from an earlier match.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveMatchTime, androidStringLiveMatchTime);
            // The clock is VISIBLE only while the match is live; otherwise it is GONE and takes no
            // space.
            this.liveMatchTime.setVisibility(stateBooleanLiveViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveStatus, stateKey);
            // Each logo view gets the URL that getTeamLogoUrl returned for that team's id.
            com.galvimex.directv.util.BindingFunctionsKt.loadFitCenter(this.logoAwayTeam, matchTeamLogoUrlAwayId);
            com.galvimex.directv.util.BindingFunctionsKt.loadFitCenter(this.logoHomeTeam, matchTeamLogoUrlHomeId);
            com.galvimex.directv.ui.home.CarouselAdapterKt.setTime(this.mboundView10, match);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, matchMatchInfoAwayTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, matchMatchInfoHomeTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, matchMatchInfoVenueLongName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringValueHomeScores);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringValueAwayScores);
            com.galvimex.directv.ui.home.CarouselAdapterKt.setStage(this.mboundView8, match);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, matchMatchInfoVenueLongName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
