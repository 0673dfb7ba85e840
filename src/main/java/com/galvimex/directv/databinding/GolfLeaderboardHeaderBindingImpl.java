/*
 * Implements the golf leaderboard header binding. The constructor maps the seven views of the
 * layout, including a nested ranking header binding inside the header frame, and marks everything
 * dirty. Setting the item or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock; if bit 0x1 or 0x2 is set, it
 * copies the item's text fields into the four TextViews and passes the item on to the nested
 * binding. Pending state and the lifecycle owner are also forwarded to the nested binding.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.ui.entities.golf.GolfCompetition;

public class GolfLeaderboardHeaderBindingImpl extends GolfLeaderboardHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; slot 5, the header FrameLayout, includes
        // list_item_ranking_header_golf, whose binding mapBindings stores in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(5, 
            new String[] {"list_item_ranking_header_golf"},
            new int[] {6},
            new int[] {com.galvimex.directv.R.layout.list_item_ranking_header_golf});
        sViewsWithIds = null;
    }
    @NonNull
    private final ListItemRankingHeaderGolfBinding mboundView5;
    /**
     * Bit 0x1 marks an item change and bit 0x2 a full invalidation; the all-ones start value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GolfLeaderboardHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GolfLeaderboardHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 0 root, 1 tournamentName, 2 roundName, 3 competitionName, 4 venue, 5
        // header; a local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.competitionName.setTag(null);
        this.header.setTag(null);
        this.matchContent.setTag(null);
        this.mboundView5 = (com.galvimex.directv.databinding.ListItemRankingHeaderGolfBinding) bindings[6];
        setContainedBinding(this.mboundView5);
        this.roundName.setTag(null);
        this.tournamentName.setTag(null);
        this.venue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending item bit, which does not lose
                // updates because 0x2 alone already triggers every one.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, since it receives the same item.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the generated id of the "item" variable
        if (5 == variableId) {
            setItem((com.galvimex.directv.ui.entities.golf.GolfRoundEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galvimex.directv.ui.entities.golf.GolfRoundEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5, the item, before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemVenueName = null;
        com.galvimex.directv.ui.entities.golf.GolfRoundEntity item = mItem;
        java.lang.String itemCompetitionName = null;
        java.lang.String itemTitle = null;
        com.galvimex.perform.golf.Venue itemVenue = null;
        java.lang.String itemTournamentName = null;
        GolfCompetition itemCompetition = null;

        // Item changes and invalidation both redo all reads; with a null item every read below
        // stays null, so all four views get null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.tournamentName
                    itemTournamentName = item.getTournamentName();
                    // read item.venue
                    itemVenue = item.getVenue();
                    // read item.competition
                    itemCompetition = item.getCompetition();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read item.venue.name
                itemVenueName = itemVenue != null ? itemVenue.getName() : null;
                // read item.competition.name
                itemCompetitionName = itemCompetition != null ? itemCompetition.getName() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The competitionName view receives the tournament name and the tournamentName view
            // the competition's name, as the reads above assign them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.competitionName, itemTournamentName);
            this.mboundView5.setItem(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roundName, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tournamentName, itemCompetitionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.venue, itemVenueName);
        }
        // Runs the nested binding's pending work even when this binding had no dirty bits.
        executeBindingsOn(mboundView5);
    }
}
