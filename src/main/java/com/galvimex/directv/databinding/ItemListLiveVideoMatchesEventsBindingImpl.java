/*
 * Wires the live video row's views into the base binding. A static id map gives view ids slots 1
 * to 20, the root takes slot 0, and the constructor casts each slot into the matching base field.
 * The binding holds no variables, so setVariable, onFieldChange and executeBindings do no view
 * work. The single dirty bit only lets hasPendingBindings report the first pass until that pass
 * has run.
 */
package com.galvimex.directv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

public class ItemListLiveVideoMatchesEventsBindingImpl extends ItemListLiveVideoMatchesEventsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a view id its slot in the bindings array, and mapBindings fills slot n
        // with the view that carries that id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time_container, 1);
        sViewsWithIds.put(R.id.topLine, 2);
        sViewsWithIds.put(R.id.eventStartTime, 3);
        sViewsWithIds.put(R.id.contentFrame, 4);
        sViewsWithIds.put(R.id.eventCategory, 5);
        sViewsWithIds.put(R.id.view_animator, 6);
        sViewsWithIds.put(R.id.matchContainer, 7);
        sViewsWithIds.put(R.id.teamLogoHome, 8);
        sViewsWithIds.put(R.id.versus, 9);
        sViewsWithIds.put(R.id.teamLogoAway, 10);
        sViewsWithIds.put(R.id.logo, 11);
        sViewsWithIds.put(R.id.liveStatus, 12);
        sViewsWithIds.put(R.id.teamNames, 13);
        sViewsWithIds.put(R.id.actionContainer, 14);
        sViewsWithIds.put(R.id.iconCalendar, 15);
        sViewsWithIds.put(R.id.iconAlert, 16);
        sViewsWithIds.put(R.id.free_indicator, 17);
        sViewsWithIds.put(R.id.valora_container, 18);
        sViewsWithIds.put(R.id.valora_indicator, 19);
        sViewsWithIds.put(R.id.valora_status, 20);
    }

    public ItemListLiveVideoMatchesEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 21 covers the root at slot 0 and the 20 mapped slots, so every index in the
        // map must stay below 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemListLiveVideoMatchesEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's field order: for example, slot 14 comes first
        // for actionContainer and slot 6 comes last for viewAnimator.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.galvimex.directv.ui.live.VideoFreeIndicator) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ViewAnimator) bindings[6]
            );
        // Only the root's tag is cleared here, because the other views were mapped by id.
        this.matchContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything, as this binding has no variables to
        // set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flags under the lock, because no view reads a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
