/*
 * Fills a baseball score header from one BaseballMatch. Each side gets a logo, a name, nine scores
 * read from i1 to i9, and then total, total hits and total errors. setMatch stores the match, sets
 * a dirty bit and asks for a rebind, and invalidateAll does the same with a bit meaning
 * everything. Later, executeBindings takes and clears those bits under a lock, walks match,
 * liveData, matchDetails and scores with a null check at each step, turns the scores into text and
 * writes all 29 views in one pass. No field inside the match is observed, so a changed match
 * appears only after setMatch is called again.
 */
package com.galvimex.directv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.perform.baseball.BaseballMatch;

public class MatchHeaderBaseballScoreBindingImpl extends MatchHeaderBaseballScoreBinding  {

    /**
     * Both are null because the layout includes no other layouts and keeps no views by id, so
     * mapBindings finds each view only through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView14 belong to the home side: 1 is the logo, 2 the name, 3 to 11
     * scores i1 to i9, 12 total, 13 total hits and 14 total errors. mboundView15 to mboundView28
     * repeat that order for the away side. mboundView0 is the root, whose visibility hides or
     * shows the whole header.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * The 29 passed to mapBindings is the size of the bindings array, one slot for each mboundView
     * field from 0 to 28, so it must grow with any view added to the layout.
     */
    public MatchHeaderBaseballScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 given to the superclass means this binding tracks no observable fields, which is why
     * onFieldChange has nothing to handle.
     */
    private MatchHeaderBaseballScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each slot is cast to the view type expected at that index, so a layout whose view order
        // or types differ from this list fails here with a ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag was needed only for mapBindings to locate it, so it is cleared once the
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that later lookups from that view return this
        // same object.
        setRootTag(root);
        // Schedules a first full bind, so the views are filled even before setMatch is ever
        // called. With no match they get the null-match result described in executeBindings.
        invalidateAll();
    }

    /**
     * The flags are overwritten rather than ORed. This replaces the all-ones start value with 0x2,
     * which lies inside the 0x3 mask that executeBindings tests, so the next pass rewrites every
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment setMatch or invalidateAll sets a bit until executeBindings
     * clears all of them.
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
     * Only id 6, the same id that setMatch announces through notifyPropertyChanged, is routed to
     * setMatch. Any other id leaves the binding untouched and returns false so the caller can tell
     * the variable is unknown. A value of the wrong type for id 6 throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setMatch((BaseballMatch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and leads to an empty header. The field is written before the dirty bit is
     * set, so the rebind that the bit triggers reads the new match. Several calls before a rebind
     * still cost one pass: ORing 0x1 twice leaves 0x1, and executeBindings uses whichever match
     * was stored last.
     */
    @Override
    public void setMatch(@Nullable BaseballMatch Match) {
        this.mMatch = Match;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the @Bindable match property that it changed. The rebind request that
        // follows is what actually updates the views.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * With zero local fields nothing is registered for observation, so this is never given a
     * change to react to and always reports none.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the rebind requested by setMatch or invalidateAll comes due, and computes every
     * displayed value from the current match before touching any view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the same lock that setMatch and invalidateAll use
        // means a setMatch arriving during this pass sets a fresh bit and causes another pass
        // instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The match is read once into a local, so every value in this pass comes from the same
        // object even if setMatch runs meanwhile.
        BaseballMatch match = mMatch;
        // Every intermediate starts as null, false or 0. A missing link anywhere in the match
        // therefore leaves the values that depend on it at these defaults rather than failing.
        java.lang.String matchInfoHomeTeamId = null;
        com.galvimex.perform.soccer.MatchInfo matchInfo = null;
        com.galvimex.perform.soccer.LiveData liveData = null;
        boolean matchFutureMatch = false;
        java.lang.String matchInfoHomeTeamName = null;
        int matchFutureMatchViewGONEViewVISIBLE = 0;
        com.galvimex.perform.soccer.MatchDetails liveDataMatchDetails = null;
        java.lang.String matchInfoAwayTeamName = null;
        java.lang.String matchInfoAwayTeamId = null;
        com.galvimex.perform.soccer.MatchDetails.Scores matchDetailsScores = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresI5 = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresI7 = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresI9 = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresI1 = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresI3 = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresTotal = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresTotalErrors = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresI6 = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresI8 = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresI2 = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresI4 = null;
        java.lang.String matchDetailsScoresI5Home = null;
        java.lang.String matchDetailsScoresI7Away = null;
        java.lang.String matchDetailsScoresI9Away = null;
        java.lang.String matchDetailsScoresI1Away = null;
        java.lang.String matchDetailsScoresI3Away = null;
        java.lang.String matchDetailsScoresTotalAway = null;
        java.lang.String matchDetailsScoresTotalErrorsAway = null;
        java.lang.String matchDetailsScoresI6Away = null;
        java.lang.String matchDetailsScoresI8Home = null;
        java.lang.String matchDetailsScoresI2Home = null;
        java.lang.String matchDetailsScoresI4Home = null;
        java.lang.String matchDetailsScoresI8Away = null;
        java.lang.String matchDetailsScoresI2Away = null;
        java.lang.String matchDetailsScoresI4Away = null;
        java.lang.String matchDetailsScoresI5Away = null;
        java.lang.String matchDetailsScoresI7Home = null;
        java.lang.String matchDetailsScoresI9Home = null;
        java.lang.String matchDetailsScoresI1Home = null;
        java.lang.String matchDetailsScoresI3Home = null;
        java.lang.String matchDetailsScoresTotalHome = null;
        java.lang.String matchDetailsScoresTotalErrorsHome = null;
        java.lang.String matchDetailsScoresI6Home = null;
        com.galvimex.perform.soccer.MatchScore matchDetailsScoresTotalHits = null;
        java.lang.String javaLangStringMatchDetailsScoresI5HomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI5AwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI7AwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI7HomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI9AwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI9HomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI1AwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI1HomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI3AwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI3HomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresTotalAwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresTotalHomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresTotalErrorsAwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresTotalErrorsHomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI6AwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI6HomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI8HomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI8AwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI2HomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI2AwayJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI4HomeJavaLangString = null;
        java.lang.String javaLangStringMatchDetailsScoresI4AwayJavaLangString = null;
        java.lang.String matchDetailsScoresTotalHitsAway = null;
        java.lang.String javaLangStringMatchDetailsScoresTotalHitsHomeJavaLangString = null;

        // 0x3 covers both bits that can be set here, 0x1 from setMatch and 0x2 from invalidateAll.
        // After setMatch, for example, the flags are 0x1, and 0x1 & 0x3 = 0x1 is not zero, so the
        // whole block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null match, matchInfo and liveData stay null and futureMatch stays false.
                // The header is then VISIBLE, with no names or ids and with every score shown as
                // the text null.
                if (match != null) {
                    // read match.matchInfo
                    matchInfo = match.getMatchInfo();
                    // read match.liveData
                    liveData = match.getLiveData();
                    // read match.futureMatch
                    matchFutureMatch = match.isFutureMatch();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(matchFutureMatch) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read matchFutureMatch ? View.GONE : View.VISIBLE
                matchFutureMatchViewGONEViewVISIBLE = ((matchFutureMatch) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // A missing matchInfo or a missing team leaves that team's id and name null. Those
                // values go to the views as read, without the String.valueOf step applied to
                // scores.
                if (matchInfo != null) {
                    // read matchInfo.homeTeam
                    com.galvimex.perform.soccer.MatchInfo.Team matchInfoHomeTeam = matchInfo.getHomeTeam();
                    // read matchInfo.awayTeam
                    com.galvimex.perform.soccer.MatchInfo.Team matchInfoAwayTeam = matchInfo.getAwayTeam();

                    if (matchInfoHomeTeam != null) {
                        // read matchInfo.homeTeam.id
                        matchInfoHomeTeamId = matchInfoHomeTeam.getId();
                        // read matchInfo.homeTeam.name
                        matchInfoHomeTeamName = matchInfoHomeTeam.getName();
                    }
                    if (matchInfoAwayTeam != null) {
                        // read matchInfo.awayTeam.name
                        matchInfoAwayTeamName = matchInfoAwayTeam.getName();
                        // read matchInfo.awayTeam.id
                        matchInfoAwayTeamId = matchInfoAwayTeam.getId();
                    }
                }
                // liveData, matchDetails and scores are read one level at a time. A null at any
                // level leaves all twelve score objects below it null.
                if (liveData != null) {
                    // read liveData.matchDetails
                    liveDataMatchDetails = liveData.getMatchDetails();
                }


                if (liveDataMatchDetails != null) {
                    // read liveData.matchDetails.scores
                    matchDetailsScores = liveDataMatchDetails.getScores();
                }


                // Twelve MatchScore objects are read here: i1 to i9, total, totalErrors and
                // totalHits. Each one supplies a home and an away value.
                if (matchDetailsScores != null) {
                    // read liveData.matchDetails.scores.i5
                    matchDetailsScoresI5 = matchDetailsScores.getI5();
                    // read liveData.matchDetails.scores.i7
                    matchDetailsScoresI7 = matchDetailsScores.getI7();
                    // read liveData.matchDetails.scores.i9
                    matchDetailsScoresI9 = matchDetailsScores.getI9();
                    // read liveData.matchDetails.scores.i1
                    matchDetailsScoresI1 = matchDetailsScores.getI1();
                    // read liveData.matchDetails.scores.i3
                    matchDetailsScoresI3 = matchDetailsScores.getI3();
                    // read liveData.matchDetails.scores.total
                    matchDetailsScoresTotal = matchDetailsScores.getTotal();
                    // read liveData.matchDetails.scores.totalErrors
                    matchDetailsScoresTotalErrors = matchDetailsScores.getTotalErrors();
                    // read liveData.matchDetails.scores.i6
                    matchDetailsScoresI6 = matchDetailsScores.getI6();
                    // read liveData.matchDetails.scores.i8
                    matchDetailsScoresI8 = matchDetailsScores.getI8();
                    // read liveData.matchDetails.scores.i2
                    matchDetailsScoresI2 = matchDetailsScores.getI2();
                    // read liveData.matchDetails.scores.i4
                    matchDetailsScoresI4 = matchDetailsScores.getI4();
                    // read liveData.matchDetails.scores.totalHits
                    matchDetailsScoresTotalHits = matchDetailsScores.getTotalHits();
                }

                // This pattern repeats for each score object below: home and away are read only
                // when the object exists, otherwise both stay null. String.valueOf then turns a
                // null value into the four-letter text null, so a missing score shows that text
                // instead of a blank.
                if (matchDetailsScoresI5 != null) {
                    // read liveData.matchDetails.scores.i5.home
                    matchDetailsScoresI5Home = matchDetailsScoresI5.getHome();
                    // read liveData.matchDetails.scores.i5.away
                    matchDetailsScoresI5Away = matchDetailsScoresI5.getAway();
                }

                if (matchDetailsScoresI7 != null) {
                    // read liveData.matchDetails.scores.i7.away
                    matchDetailsScoresI7Away = matchDetailsScoresI7.getAway();
                    // read liveData.matchDetails.scores.i7.home
                    matchDetailsScoresI7Home = matchDetailsScoresI7.getHome();
                }

                if (matchDetailsScoresI9 != null) {
                    // read liveData.matchDetails.scores.i9.away
                    matchDetailsScoresI9Away = matchDetailsScoresI9.getAway();
                    // read liveData.matchDetails.scores.i9.home
                    matchDetailsScoresI9Home = matchDetailsScoresI9.getHome();
                }

                if (matchDetailsScoresI1 != null) {
                    // read liveData.matchDetails.scores.i1.away
                    matchDetailsScoresI1Away = matchDetailsScoresI1.getAway();
                    // read liveData.matchDetails.scores.i1.home
                    matchDetailsScoresI1Home = matchDetailsScoresI1.getHome();
                }

                if (matchDetailsScoresI3 != null) {
                    // read liveData.matchDetails.scores.i3.away
                    matchDetailsScoresI3Away = matchDetailsScoresI3.getAway();
                    // read liveData.matchDetails.scores.i3.home
                    matchDetailsScoresI3Home = matchDetailsScoresI3.getHome();
                }

                if (matchDetailsScoresTotal != null) {
                    // read liveData.matchDetails.scores.total.away
                    matchDetailsScoresTotalAway = matchDetailsScoresTotal.getAway();
                    // read liveData.matchDetails.scores.total.home
                    matchDetailsScoresTotalHome = matchDetailsScoresTotal.getHome();
                }

                if (matchDetailsScoresTotalErrors != null) {
                    // read liveData.matchDetails.scores.totalErrors.away
                    matchDetailsScoresTotalErrorsAway = matchDetailsScoresTotalErrors.getAway();
                    // read liveData.matchDetails.scores.totalErrors.home
                    matchDetailsScoresTotalErrorsHome = matchDetailsScoresTotalErrors.getHome();
                }

                if (matchDetailsScoresI6 != null) {
                    // read liveData.matchDetails.scores.i6.away
                    matchDetailsScoresI6Away = matchDetailsScoresI6.getAway();
                    // read liveData.matchDetails.scores.i6.home
                    matchDetailsScoresI6Home = matchDetailsScoresI6.getHome();
                }

                if (matchDetailsScoresI8 != null) {
                    // read liveData.matchDetails.scores.i8.home
                    matchDetailsScoresI8Home = matchDetailsScoresI8.getHome();
                    // read liveData.matchDetails.scores.i8.away
                    matchDetailsScoresI8Away = matchDetailsScoresI8.getAway();
                }

                if (matchDetailsScoresI2 != null) {
                    // read liveData.matchDetails.scores.i2.home
                    matchDetailsScoresI2Home = matchDetailsScoresI2.getHome();
                    // read liveData.matchDetails.scores.i2.away
                    matchDetailsScoresI2Away = matchDetailsScoresI2.getAway();
                }

                if (matchDetailsScoresI4 != null) {
                    // read liveData.matchDetails.scores.i4.home
                    matchDetailsScoresI4Home = matchDetailsScoresI4.getHome();
                    // read liveData.matchDetails.scores.i4.away
                    matchDetailsScoresI4Away = matchDetailsScoresI4.getAway();
                }


                // The totalHits values reuse their variables. The away value lands in
                // matchDetailsScoresTotalHitsAway and the home value in the variable named for the
                // converted home text, and String.valueOf later converts each in place. These two
                // variables therefore hold raw values before conversion and display text after it.
                if (matchDetailsScoresTotalHits != null) {
                    // read liveData.matchDetails.scores.totalHits.away
                    matchDetailsScoresTotalHitsAway = matchDetailsScoresTotalHits.getAway();
                    // read liveData.matchDetails.scores.totalHits.home
                    javaLangStringMatchDetailsScoresTotalHitsHomeJavaLangString = matchDetailsScoresTotalHits.getHome();
                }
            // read String.valueOf(matchDetailsScoresI5Home)
            javaLangStringMatchDetailsScoresI5HomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresI5Home);
            // read String.valueOf(matchDetailsScoresI5Away)
            javaLangStringMatchDetailsScoresI5AwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresI5Away);
            // read String.valueOf(matchDetailsScoresI7Away)
            javaLangStringMatchDetailsScoresI7AwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresI7Away);
            // read String.valueOf(matchDetailsScoresI7Home)
            javaLangStringMatchDetailsScoresI7HomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresI7Home);
            // read String.valueOf(matchDetailsScoresI9Away)
            javaLangStringMatchDetailsScoresI9AwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresI9Away);
            // read String.valueOf(matchDetailsScoresI9Home)
            javaLangStringMatchDetailsScoresI9HomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresI9Home);
            // read String.valueOf(matchDetailsScoresI1Away)
            javaLangStringMatchDetailsScoresI1AwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresI1Away);
            // read String.valueOf(matchDetailsScoresI1Home)
            javaLangStringMatchDetailsScoresI1HomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresI1Home);
            // read String.valueOf(matchDetailsScoresI3Away)
            javaLangStringMatchDetailsScoresI3AwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresI3Away);
            // read String.valueOf(matchDetailsScoresI3Home)
            javaLangStringMatchDetailsScoresI3HomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresI3Home);
            // read String.valueOf(matchDetailsScoresTotalAway)
            javaLangStringMatchDetailsScoresTotalAwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresTotalAway);
            // read String.valueOf(matchDetailsScoresTotalHome)
            javaLangStringMatchDetailsScoresTotalHomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresTotalHome);
            // read String.valueOf(matchDetailsScoresTotalErrorsAway)
            javaLangStringMatchDetailsScoresTotalErrorsAwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresTotalErrorsAway);
            // read String.valueOf(matchDetailsScoresTotalErrorsHome)
            javaLangStringMatchDetailsScoresTotalErrorsHomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresTotalErrorsHome);
            // read String.valueOf(matchDetailsScoresI6Away)
            javaLangStringMatchDetailsScoresI6AwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresI6Away);
            // read String.valueOf(matchDetailsScoresI6Home)
            javaLangStringMatchDetailsScoresI6HomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresI6Home);
            // read String.valueOf(matchDetailsScoresI8Home)
            javaLangStringMatchDetailsScoresI8HomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresI8Home);
            // read String.valueOf(matchDetailsScoresI8Away)
            javaLangStringMatchDetailsScoresI8AwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresI8Away);
            // read String.valueOf(matchDetailsScoresI2Home)
            javaLangStringMatchDetailsScoresI2HomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresI2Home);
            // read String.valueOf(matchDetailsScoresI2Away)
            javaLangStringMatchDetailsScoresI2AwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresI2Away);
            // read String.valueOf(matchDetailsScoresI4Home)
            javaLangStringMatchDetailsScoresI4HomeJavaLangString = java.lang.String.valueOf(matchDetailsScoresI4Home);
            // read String.valueOf(matchDetailsScoresI4Away)
            javaLangStringMatchDetailsScoresI4AwayJavaLangString = java.lang.String.valueOf(matchDetailsScoresI4Away);
            // read String.valueOf(matchDetailsScoresTotalHitsAway)
            matchDetailsScoresTotalHitsAway = java.lang.String.valueOf(matchDetailsScoresTotalHitsAway);
            // read String.valueOf(matchDetailsScoresTotalHitsHomeJavaLangString)
            javaLangStringMatchDetailsScoresTotalHitsHomeJavaLangString = java.lang.String.valueOf(javaLangStringMatchDetailsScoresTotalHitsHomeJavaLangString);
        }
        // All views sit under the same 0x3 test, so every pass rewrites all 29 of them, even when
        // only one score changed.
        if ((dirtyFlags & 0x3L) != 0) {

            // A future match hides the whole header with GONE, and any other match, or none, shows
            // it.
            this.mboundView0.setVisibility(matchFutureMatchViewGONEViewVISIBLE);
            // The home team id is passed as read and may be null when matchInfo or the home team
            // is missing. The same holds for the away logo on mboundView15.
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByIDWithPlaceHolder(this.mboundView1, matchInfoHomeTeamId);
            // The calls are ordered by field name, not by position. mboundView10 is the eighth
            // home score view, since views 3 to 11 take i1 to i9, so it gets i8, and mboundView11
            // gets i9.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, javaLangStringMatchDetailsScoresI8HomeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, javaLangStringMatchDetailsScoresI9HomeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, javaLangStringMatchDetailsScoresTotalHomeJavaLangString);
            // mboundView13 takes the home total hits from the reused variable described where
            // totalHits is read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, javaLangStringMatchDetailsScoresTotalHitsHomeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, javaLangStringMatchDetailsScoresTotalErrorsHomeJavaLangString);
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByIDWithPlaceHolder(this.mboundView15, matchInfoAwayTeamId);
            // The away name is passed as read, so a missing name arrives as null rather than as
            // the text null that score views receive.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, matchInfoAwayTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, javaLangStringMatchDetailsScoresI1AwayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, javaLangStringMatchDetailsScoresI2AwayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, javaLangStringMatchDetailsScoresI3AwayJavaLangString);
            // mboundView2 is the home name view and follows the same rule as the away name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, matchInfoHomeTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, javaLangStringMatchDetailsScoresI4AwayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, javaLangStringMatchDetailsScoresI5AwayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, javaLangStringMatchDetailsScoresI6AwayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, javaLangStringMatchDetailsScoresI7AwayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, javaLangStringMatchDetailsScoresI8AwayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, javaLangStringMatchDetailsScoresI9AwayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, javaLangStringMatchDetailsScoresTotalAwayJavaLangString);
            // mboundView27 takes the away total hits from matchDetailsScoresTotalHitsAway, which
            // by now holds the converted text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, matchDetailsScoresTotalHitsAway);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, javaLangStringMatchDetailsScoresTotalErrorsAwayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringMatchDetailsScoresI1HomeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringMatchDetailsScoresI2HomeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringMatchDetailsScoresI3HomeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringMatchDetailsScoresI4HomeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, javaLangStringMatchDetailsScoresI5HomeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, javaLangStringMatchDetailsScoresI6HomeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, javaLangStringMatchDetailsScoresI7HomeJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): match
        flag 1 (0x2L): null
        flag 2 (0x4L): match.futureMatch ? View.GONE : View.VISIBLE
        flag 3 (0x8L): match.futureMatch ? View.GONE : View.VISIBLE
    flag mapping end*/
}
