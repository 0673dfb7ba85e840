/*
 * Fills one golf ranking row from a PersonPlayer: the position with a trailing dot, a country
 * image chosen from the nationality, the match name and the score. setItem sets the item bit and
 * requests a rebind; executeBindings takes and clears the dirty bits under the lock, reads the
 * four properties once, turns the numbers into strings and writes all four views together. Null
 * numbers unbox to 0, so a row without an item still shows "0." and "0". The rd TextView is
 * reached only by its id and receives no value here.
 */
package com.galvimex.directv.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public class ListItemRankingGolfBindingImpl extends ListItemRankingGolfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id rd at index 5 of the bindings array, after the five tagged views
        // at indices 0 to 4; the size of 6 passed to mapBindings covers that slot.
        sViewsWithIds.put(R.id.rd, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    // flags set by invalidateAll to force a full rebind
    private static final long VALUE_ALL_SET_MASK = 0x2L;
    // dirty flag: 0x1 item changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemRankingGolfBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull android.view.View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemRankingGolfBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root, java.lang.Object[] bindings) {
        // rd comes from bindings[5], the slot filled through sViewsWithIds.
        super(component, root, 0
            , (android.widget.TextView) bindings[5]
            );
        // Each view found by its binding tag has that tag cleared once it is held in a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The flags go from all ones to 0x2 here, so the first pass binds every view even if
        // setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = VALUE_ALL_SET_MASK;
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
        // Id 5 is the one variable this row accepts.
        if (5 == variableId) {
            setItem((com.galvimex.perform.golf.PersonPlayer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galvimex.perform.golf.PersonPlayer Item) {
        this.mItem = Item;
        synchronized(this) {
            // Or-ing keeps a pending full-rebind bit if invalidateAll ran first; executeBindings
            // clears both bits together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Reading and zeroing in one locked step lets a setItem from another thread either be
            // seen by this pass or set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNationality = null;
        java.lang.String stringValueOfItemScore = null;
        java.lang.String stringValueOfItemPosition = null;
        java.lang.String itemMatchName = null;
        java.lang.Integer itemPosition = null;
        java.lang.Integer itemScore = null;
        com.galvimex.perform.golf.PersonPlayer item = mItem;

        // Either the item bit 0x1 or the full-rebind bit 0x2 leads into this block, and every
        // value below is recomputed from the current item.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all four locals null; safeUnbox then turns a null Integer
                // into 0, so a position of 3 becomes "3.", a missing position becomes "0.", and a
                // score of -4 becomes "-4".
                if (item != null) {
                    // read item.nationality
                    itemNationality = item.getNationality();
                    // read item.score
                    itemScore = item.getScore();
                    // read item.matchName
                    itemMatchName = item.getMatchName();
                    // read item.position
                    itemPosition = item.getPosition();
                }


                // read String.valueOf(item.score)
                stringValueOfItemScore = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(itemScore));
                // read String.valueOf(item.position)
                stringValueOfItemPosition = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(itemPosition));


                // read String.valueOf(item.position) + "."
                stringValueOfItemPosition = stringValueOfItemPosition + ".";
        }
        // All four views are written whenever either bit is set, even if only one property
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfItemPosition);
            // The nationality string is handed as is, null included, to loadCountryLogoByName
            // together with the image view.
            com.galvimex.directv.ui.matchcenter.league.performer.golf.ranking.GolfRankingFragmentKt.loadCountryLogoByName(this.mboundView2, itemNationality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemMatchName);
            // The score text carries no suffix, unlike the position text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfItemScore);
        }
    }
}
