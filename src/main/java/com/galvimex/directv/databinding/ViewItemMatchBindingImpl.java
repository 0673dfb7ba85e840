/*
 * Implements the match item binding by mapping the 19 views of view_item_match into an array and
 * handing them to the parent constructor. A bit mask of dirty flags records what needs rebinding.
 * invalidateAll sets bit 0x2 and setItem sets bit 0x1, and each then asks for a rebind.
 * executeBindings later takes and clears the mask under the instance lock and, if either bit is
 * set, reads the match, its info, its teams and their names with null checks. It then pushes the
 * match and both teams' logos and names into five views. No observable fields are tracked, so only
 * setItem and invalidateAll trigger work.
 */
package com.galvimex.directv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public class ViewItemMatchBindingImpl extends ViewItemMatchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array built by mapBindings. Slots 0 to 5
        // are not listed because those views have no id entry here and are located through their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.view_animator, 8);
        sViewsWithIds.put(R.id.calendar, 9);
        sViewsWithIds.put(R.id.fixture_time, 10);
        sViewsWithIds.put(R.id.alert, 11);
        sViewsWithIds.put(R.id.home_score, 12);
        sViewsWithIds.put(R.id.match_status_animator, 13);
        sViewsWithIds.put(R.id.minute, 14);
        sViewsWithIds.put(R.id.away_score, 15);
        sViewsWithIds.put(R.id.valora_container, 16);
        sViewsWithIds.put(R.id.valora_indicator, 17);
        sViewsWithIds.put(R.id.valora_status, 18);
    }
    /**
     * The unnamed views at slots 0, 2, 3, 4 and 5. The constructor keeps them privately because
     * only executeBindings writes to them.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ViewItemMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-slot array, so indices 0 through 18 line up with the slots used
        // in sViewsWithIds and by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewItemMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count, which matches onFieldChange never reporting a change. Each
        // bindings slot is cast to the type that field expects, so layout and slot numbers must
        // stay in step.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ViewAnimator) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ViewAnimator) bindings[8]
            );
        // Clears the tags on the tagged views once they have been found, then tags the root and
        // marks everything dirty so the first rebind fills all views.
        this.matchContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // After this, mDirtyFlags is 0x2, so the next executeBindings runs the update even while
        // the item is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier bits are replaced by the single
                // "everything" bit, which still passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means a rebind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the same id that setItem passes to notifyPropertyChanged. Any other id is
        // ignored and reported with false, and a value that is not a SoccerMatch throws
        // ClassCastException in the cast.
        if (5 == variableId) {
            setItem((com.galvimex.perform.soccer.SoccerMatch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galvimex.perform.soccer.SoccerMatch Item) {
        // Stores first, then sets bit 0x1 under the lock, so a rebind that snapshots the flags
        // afterwards also sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no callback can mark
        // bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask atomically, so a setItem arriving during the update sets a
        // fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mItem once keeps every view in this pass bound to the same match even if setItem
        // runs meanwhile.
        com.galvimex.perform.soccer.SoccerMatch item = mItem;
        java.lang.String itemMatchInfoHomeTeamName = null;
        com.galvimex.perform.soccer.MatchInfo.Team itemMatchInfoHomeTeam = null;
        com.galvimex.perform.soccer.MatchInfo.Team itemMatchInfoAwayTeam = null;
        com.galvimex.perform.soccer.MatchInfo itemMatchInfo = null;
        java.lang.String itemMatchInfoAwayTeamName = null;

        // Example: right after construction the mask is 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so
        // this block runs. With a null item, itemMatchInfo, both teams and both names all stay
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read item
                    itemMatchInfo = item != null ? item.getMatchInfo() : null;


                    if (itemMatchInfo != null) {
                        // read itemMatchInfoAwayTeam
                        itemMatchInfoAwayTeam = itemMatchInfo.getAwayTeam();
                        // read itemMatchInfoHomeTeam
                        itemMatchInfoHomeTeam = itemMatchInfo.getHomeTeam();
                    }


                    if (itemMatchInfoAwayTeam != null) {
                        // read itemMatchInfoAwayTeamName
                        itemMatchInfoAwayTeamName = itemMatchInfoAwayTeam.getName();
                    }
                    if (itemMatchInfoHomeTeam != null) {
                        // read itemMatchInfoHomeTeamName
                        itemMatchInfoHomeTeamName = itemMatchInfoHomeTeam.getName();
                    }
        }
        // Null team values and names are passed on as is, so views get cleared instead of keeping
        // a previous match's data.
        if ((dirtyFlags & 0x3L) != 0) {

            com.galvimex.directv.util.BindingFunctionsKt.setMatchInfo(this.matchContent, item);
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByTeamWithPlaceholder(this.mboundView2, itemMatchInfoHomeTeam);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemMatchInfoHomeTeamName);
            com.galvimex.directv.util.BindingFunctionsKt.loadClubLogoByTeamWithPlaceholder(this.mboundView4, itemMatchInfoAwayTeam);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemMatchInfoAwayTeamName);
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
