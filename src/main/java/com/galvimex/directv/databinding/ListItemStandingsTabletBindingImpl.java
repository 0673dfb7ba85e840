/*
 * Fills one tablet standings row from three Standing values: the total standing supplies the rank,
 * club logo, name and overall columns, and the home and away standings each fill their own block
 * of eight text columns. Each setter stores its value, sets one dirty bit, notifies property
 * callbacks and requests a rebind. executeBindings later takes and clears the bits under the same
 * lock, and for each marked group it reads the Standing once, turns the counts into text and
 * writes them to that group's views. The constructor maps the 28 views by index and calls
 * invalidateAll, so the first pass fills every view. If a Standing is null, its count columns show
 * "0".
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvimex.directv.util.BindingFunctionsKt;
import com.galvimex.perform.soccer.standing.Standing;

/**
 * Keeps a direct reference to each mapped view, so a rebind writes to the views without looking
 * them up; mHomeStandings, mAwayStandings and mTotalStandings are inherited from
 * ListItemStandingsTabletBinding.
 */
public class ListItemStandingsTabletBindingImpl extends ListItemStandingsTabletBinding {

    /**
     * Both lookup tables are passed to mapBindings in the constructor; null means there are no
     * included layouts and no id-only views to resolve, only the indexed views below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root of the row, index 0 of the mapped array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shows the rank followed by a period, e.g. rank 3 is shown as "3.".
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Overall goal difference; views 4 through 9 hold overall played, won, drawn, lost, goals for
     * and goals against, and view 11 holds overall points.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    /**
     * First view of the home block, which covers views 12 to 19.
     */
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView19;
    /**
     * Club logo, loaded from the total standing's contestant id.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * First view of the away block, which covers views 20 to 27.
     */
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final TextView mboundView27;
    /**
     * Contestant name from the total standing.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    /**
     * Pending-change bits: 0x1 home, 0x2 away, 0x4 total, 0x8 rebind everything. The initial -1
     * sets every bit, so the binding counts as pending from the start, and the constructor's
     * invalidateAll narrows it to 0x8. Reads and writes hold this object's monitor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and returns an array of 28 views indexed by binding
     * position, which the private constructor casts index by index.
     */
    public ListItemStandingsTabletBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ListItemStandingsTabletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing observable is tracked, which is why onFieldChange
        // can return false.
        super(bindingComponent, root, 0);
        // Each cast must match the view type at that index in the layout, otherwise
        // ClassCastException is thrown here.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag marker that mapBindings used to find the view, so the view's tag is free
        // for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Registers this binding on the root view, so DataBindingUtil.getBinding(root) can return
        // it.
        setRootTag(root);
        // Forces the first bind: with 0x8 set, executeBindings writes every view, showing zeros,
        // "0." and empty text until the Standing setters run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings for later instead of binding now; executePendingBindings can
        // force the pass at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4: homeStandings, 1: awayStandings, 11: totalStandings
        if (4 == variableId) {
            setHomeStandings((Standing) variable);
        } else if (1 == variableId) {
            setAwayStandings((Standing) variable);
        } else if (11 == variableId) {
            setTotalStandings((Standing) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeStandings(@Nullable Standing HomeStandings) {
        this.mHomeStandings = HomeStandings;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that id 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setAwayStandings(@Nullable Standing AwayStandings) {
        this.mAwayStandings = AwayStandings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTotalStandings(@Nullable Standing TotalStandings) {
        this.mTotalStandings = TotalStandings;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter racing with this pass either
            // lands first and is included, or lands after and leaves its bit for the next pass; no
            // bit is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals, so the whole pass uses the same references even if a
        // setter replaces a field during it.
        Standing homeStandings = mHomeStandings;
        Standing awayStandings = mAwayStandings;
        Standing totalStandings = mTotalStandings;

        // These defaults apply when a Standing is null: int counts stay 0 and show "0", while the
        // goal difference, id and name stay null and show empty text.
        int homeStandingsGoalsAgainst = 0;
        int homeStandingsMatchesWon = 0;
        int homeStandingsMatchesPlayed = 0;
        int homeStandingsPoints = 0;
        int homeStandingsGoalsFor = 0;
        int homeStandingsMatchesLost = 0;
        int homeStandingsMatchesDrawn = 0;
        java.lang.String homeStandingsGoaldifference = null;
        java.lang.String homeStandingsGoalsAgainstHomeStandingsGetGoalsAgainst = null;
        java.lang.String homeStandingsMatchesWonHomeStandingsGetMatchesWon = null;
        java.lang.String homeStandingsMatchesPlayedHomeStandingsGetMatchesPlayed = null;
        java.lang.String homeStandingsMatchesDrawnHomeStandingsGetMatchesDrawn = null;
        java.lang.String homeStandingsPointsHomeStandingsGetPoints = null;
        java.lang.String homeStandingsGoalsForHomeStandingsGetGoalsFor = null;
        java.lang.String homeStandingsMatchesLostHomeStandingsGetMatchesLost = null;
        int awayStandingsMatchesPlayed = 0;
        int awayStandingsMatchesWon = 0;
        int awayStandingsMatchesDrawn = 0;
        int awayStandingsGoalsFor = 0;
        int awayStandingsGoalsAgainst = 0;
        int awayStandingsMatchesLost = 0;
        java.lang.String awayStandingsGoaldifference = null;
        int awayStandingsPoints = 0;
        java.lang.String awayStandingsMatchesPlayedAwayStandingsGetMatchesPlayed = null;
        java.lang.String awayStandingsMatchesWonAwayStandingsGetMatchesWon = null;
        java.lang.String awayStandingsMatchesDrawnAwayStandingsGetMatchesDrawn = null;
        java.lang.String awayStandingsGoalsForAwayStandingsGetGoalsFor = null;
        java.lang.String awayStandingsGoalsAgainstAwayStandingsGetGoalsAgainst = null;
        java.lang.String awayStandingsMatchesLostAwayStandingsGetMatchesLost = null;
        java.lang.String awayStandingsPointsAwayStandingsGetPoints = null;
        int totalStandingsMatchesPlayed = 0;
        int totalStandingsRank = 0;
        int totalStandingsPoints = 0;
        int totalStandingsMatchesWon = 0;
        int totalStandingsMatchesLost = 0;
        int totalStandingsGoalsAgainst = 0;
        int totalStandingsMatchesDrawn = 0;
        int totalStandingsGoalsFor = 0;
        java.lang.String totalStandingsGoaldifference = null;
        java.lang.String totalStandingsContestantId = null;
        java.lang.String totalStandingsContestantName = null;
        java.lang.String totalStandingsMatchesPlayedTotalStandingsGetMatchesPlayed = null;
        java.lang.String totalStandingsRankTotalStandingsGetRank = null;
        java.lang.String totalStandingsPointsTotalStandingsGetPoints = null;
        java.lang.String totalStandingsMatchesWonTotalStandingsGetMatchesWon = null;
        java.lang.String totalStandingsMatchesLostTotalStandingsGetMatchesLost = null;
        java.lang.String totalStandingsGoalsAgainstTotalStandingsGetGoalsAgainst = null;
        java.lang.String totalStandingsMatchesDrawnTotalStandingsGetMatchesDrawn = null;
        java.lang.String totalStandingsGoalsForTotalStandingsGetGoalsFor = null;
        java.lang.String totalStandingsRankText = null;


        // 0x9 is home bit 0x1 plus rebind-all bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {



                // When homeStandings is null these getters are skipped, so every home count falls
                // back to 0.
                if (homeStandings != null) {
                    // read homeStandings.goalsAgainst
                    homeStandingsGoalsAgainst = homeStandings.getGoalsAgainst();
                    // read homeStandings.matchesWon
                    homeStandingsMatchesWon = homeStandings.getMatchesWon();
                    // read homeStandings.matchesPlayed
                    homeStandingsMatchesPlayed = homeStandings.getMatchesPlayed();
                    // read homeStandings.points
                    homeStandingsPoints = homeStandings.getPoints();
                    // read homeStandings.goalsFor
                    homeStandingsGoalsFor = homeStandings.getGoalsFor();
                    // read homeStandings.matchesLost
                    homeStandingsMatchesLost = homeStandings.getMatchesLost();
                    // read homeStandings.goaldifference
                    homeStandingsGoaldifference = homeStandings.getGoaldifference();
                    // read homeStandings.matchesDrawn
                    homeStandingsMatchesDrawn = homeStandings.getMatchesDrawn();
                }


                // read String.valueOf(homeStandings.goalsAgainst)
                homeStandingsGoalsAgainstHomeStandingsGetGoalsAgainst = String.valueOf(homeStandingsGoalsAgainst);
                // read String.valueOf(homeStandings.matchesWon)
                homeStandingsMatchesWonHomeStandingsGetMatchesWon = String.valueOf(homeStandingsMatchesWon);
                // read String.valueOf(homeStandings.matchesPlayed)
                homeStandingsMatchesPlayedHomeStandingsGetMatchesPlayed = String.valueOf(homeStandingsMatchesPlayed);
                // read String.valueOf(homeStandings.matchesDrawn)
                homeStandingsMatchesDrawnHomeStandingsGetMatchesDrawn = String.valueOf(homeStandingsMatchesDrawn);
                // read String.valueOf(homeStandings.points)
                homeStandingsPointsHomeStandingsGetPoints = String.valueOf(homeStandingsPoints);
                // read String.valueOf(homeStandings.goalsFor)
                homeStandingsGoalsForHomeStandingsGetGoalsFor = String.valueOf(homeStandingsGoalsFor);
                // read String.valueOf(homeStandings.matchesLost)
                homeStandingsMatchesLostHomeStandingsGetMatchesLost = String.valueOf(homeStandingsMatchesLost);
        }
        // 0xa is away bit 0x2 plus rebind-all bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null away standing leaves the away counts at 0 and the goal difference null.
                if (awayStandings != null) {
                    // read awayStandings.matchesPlayed
                    awayStandingsMatchesPlayed = awayStandings.getMatchesPlayed();
                    // read awayStandings.matchesWon
                    awayStandingsMatchesWon = awayStandings.getMatchesWon();
                    // read awayStandings.matchesDrawn
                    awayStandingsMatchesDrawn = awayStandings.getMatchesDrawn();
                    // read awayStandings.goalsFor
                    awayStandingsGoalsFor = awayStandings.getGoalsFor();
                    // read awayStandings.goalsAgainst
                    awayStandingsGoalsAgainst = awayStandings.getGoalsAgainst();
                    // read awayStandings.matchesLost
                    awayStandingsMatchesLost = awayStandings.getMatchesLost();
                    // read awayStandings.points
                    awayStandingsPoints = awayStandings.getPoints();
                    // read awayStandings.goaldifference
                    awayStandingsGoaldifference = awayStandings.getGoaldifference();
                }


                // read String.valueOf(awayStandings.matchesPlayed)
                awayStandingsMatchesPlayedAwayStandingsGetMatchesPlayed = String.valueOf(awayStandingsMatchesPlayed);
                // read String.valueOf(awayStandings.matchesWon)
                awayStandingsMatchesWonAwayStandingsGetMatchesWon = String.valueOf(awayStandingsMatchesWon);
                // read String.valueOf(awayStandings.matchesDrawn)
                awayStandingsMatchesDrawnAwayStandingsGetMatchesDrawn = String.valueOf(awayStandingsMatchesDrawn);
                // read String.valueOf(awayStandings.goalsFor)
                awayStandingsGoalsForAwayStandingsGetGoalsFor = String.valueOf(awayStandingsGoalsFor);
                // read String.valueOf(awayStandings.goalsAgainst)
                awayStandingsGoalsAgainstAwayStandingsGetGoalsAgainst = String.valueOf(awayStandingsGoalsAgainst);
                // read String.valueOf(awayStandings.matchesLost)
                awayStandingsMatchesLostAwayStandingsGetMatchesLost = String.valueOf(awayStandingsMatchesLost);
                // read String.valueOf(awayStandings.points)
                awayStandingsPointsAwayStandingsGetPoints = String.valueOf(awayStandingsPoints);
        }
        // 0xc is total bit 0x4 plus rebind-all bit 0x8. This block also builds the rank label:
        // rank 7 becomes "7.", and a null total standing gives "0.".
        if ((dirtyFlags & 0xcL) != 0) {



                // With no total standing, the contestant id and name stay null, and the null id is
                // still passed to the logo helper below.
                if (totalStandings != null) {
                    // read totalStandings.matchesPlayed
                    totalStandingsMatchesPlayed = totalStandings.getMatchesPlayed();
                    // read totalStandings.contestantName
                    totalStandingsContestantName = totalStandings.getContestantName();
                    // read totalStandings.rank
                    totalStandingsRank = totalStandings.getRank();
                    // read totalStandings.points
                    totalStandingsPoints = totalStandings.getPoints();
                    // read totalStandings.matchesWon
                    totalStandingsMatchesWon = totalStandings.getMatchesWon();
                    // read totalStandings.matchesLost
                    totalStandingsMatchesLost = totalStandings.getMatchesLost();
                    // read totalStandings.goalsAgainst
                    totalStandingsGoalsAgainst = totalStandings.getGoalsAgainst();
                    // read totalStandings.goaldifference
                    totalStandingsGoaldifference = totalStandings.getGoaldifference();
                    // read totalStandings.matchesDrawn
                    totalStandingsMatchesDrawn = totalStandings.getMatchesDrawn();
                    // read totalStandings.contestantId
                    totalStandingsContestantId = totalStandings.getContestantId();
                    // read totalStandings.goalsFor
                    totalStandingsGoalsFor = totalStandings.getGoalsFor();
                }


                // read String.valueOf(totalStandings.matchesPlayed)
                totalStandingsMatchesPlayedTotalStandingsGetMatchesPlayed = String.valueOf(totalStandingsMatchesPlayed);
                // read String.valueOf(totalStandings.rank)
                totalStandingsRankTotalStandingsGetRank = String.valueOf(totalStandingsRank);
                // read String.valueOf(totalStandings.points)
                totalStandingsPointsTotalStandingsGetPoints = String.valueOf(totalStandingsPoints);
                // read String.valueOf(totalStandings.matchesWon)
                totalStandingsMatchesWonTotalStandingsGetMatchesWon = String.valueOf(totalStandingsMatchesWon);
                // read String.valueOf(totalStandings.matchesLost)
                totalStandingsMatchesLostTotalStandingsGetMatchesLost = String.valueOf(totalStandingsMatchesLost);
                // read String.valueOf(totalStandings.goalsAgainst)
                totalStandingsGoalsAgainstTotalStandingsGetGoalsAgainst = String.valueOf(totalStandingsGoalsAgainst);
                // read String.valueOf(totalStandings.matchesDrawn)
                totalStandingsMatchesDrawnTotalStandingsGetMatchesDrawn = String.valueOf(totalStandingsMatchesDrawn);
                // read String.valueOf(totalStandings.goalsFor)
                totalStandingsGoalsForTotalStandingsGetGoalsFor = String.valueOf(totalStandingsGoalsFor);
                // read (String.valueOf(totalStandings.rank)) + (".")
                totalStandingsRankText = (totalStandingsRankTotalStandingsGetRank) + (".");
        }
        // Uses the same mask as the block that computes the values, so views only receive values
        // computed in this pass. A different mask would write the null and 0 defaults over real
        // data.
        if ((dirtyFlags & 0xcL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text.
            TextViewBindingAdapter.setText(this.mboundView1, totalStandingsRankText);
            // Goal difference already arrives as a String from Standing and is shown as given; the
            // int columns go through String.valueOf.
            TextViewBindingAdapter.setText(this.mboundView10, totalStandingsGoaldifference);
            TextViewBindingAdapter.setText(this.mboundView11, totalStandingsPointsTotalStandingsGetPoints);
            // Logo loading is handed to BindingFunctionsKt.loadClubLogoByIDWithPlaceHolder with
            // the contestant id.
            BindingFunctionsKt.loadClubLogoByIDWithPlaceHolder(this.mboundView2, totalStandingsContestantId);
            TextViewBindingAdapter.setText(this.mboundView3, totalStandingsContestantName);
            TextViewBindingAdapter.setText(this.mboundView4, totalStandingsMatchesPlayedTotalStandingsGetMatchesPlayed);
            TextViewBindingAdapter.setText(this.mboundView5, totalStandingsMatchesWonTotalStandingsGetMatchesWon);
            TextViewBindingAdapter.setText(this.mboundView6, totalStandingsMatchesDrawnTotalStandingsGetMatchesDrawn);
            TextViewBindingAdapter.setText(this.mboundView7, totalStandingsMatchesLostTotalStandingsGetMatchesLost);
            TextViewBindingAdapter.setText(this.mboundView8, totalStandingsGoalsForTotalStandingsGetGoalsFor);
            TextViewBindingAdapter.setText(this.mboundView9, totalStandingsGoalsAgainstTotalStandingsGetGoalsAgainst);
        }
        // Home block: views 12 to 17 take played, won, drawn, lost, goals for and goals against,
        // view 18 the goal difference and view 19 the points, in the same order as overall views 4
        // to 11.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, homeStandingsMatchesPlayedHomeStandingsGetMatchesPlayed);
            TextViewBindingAdapter.setText(this.mboundView13, homeStandingsMatchesWonHomeStandingsGetMatchesWon);
            TextViewBindingAdapter.setText(this.mboundView14, homeStandingsMatchesDrawnHomeStandingsGetMatchesDrawn);
            TextViewBindingAdapter.setText(this.mboundView15, homeStandingsMatchesLostHomeStandingsGetMatchesLost);
            TextViewBindingAdapter.setText(this.mboundView16, homeStandingsGoalsForHomeStandingsGetGoalsFor);
            TextViewBindingAdapter.setText(this.mboundView17, homeStandingsGoalsAgainstHomeStandingsGetGoalsAgainst);
            TextViewBindingAdapter.setText(this.mboundView18, homeStandingsGoaldifference);
            TextViewBindingAdapter.setText(this.mboundView19, homeStandingsPointsHomeStandingsGetPoints);
        }
        // Away block, laid out like the home block on views 20 to 27.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView20, awayStandingsMatchesPlayedAwayStandingsGetMatchesPlayed);
            TextViewBindingAdapter.setText(this.mboundView21, awayStandingsMatchesWonAwayStandingsGetMatchesWon);
            TextViewBindingAdapter.setText(this.mboundView22, awayStandingsMatchesDrawnAwayStandingsGetMatchesDrawn);
            TextViewBindingAdapter.setText(this.mboundView23, awayStandingsMatchesLostAwayStandingsGetMatchesLost);
            TextViewBindingAdapter.setText(this.mboundView24, awayStandingsGoalsForAwayStandingsGetGoalsFor);
            TextViewBindingAdapter.setText(this.mboundView25, awayStandingsGoalsAgainstAwayStandingsGetGoalsAgainst);
            TextViewBindingAdapter.setText(this.mboundView26, awayStandingsGoaldifference);
            TextViewBindingAdapter.setText(this.mboundView27, awayStandingsPointsAwayStandingsGetPoints);
        }
    }
}
