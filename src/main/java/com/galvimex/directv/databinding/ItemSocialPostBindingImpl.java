/*
 * Binds one social feed post to its item view. setFeed stores a SocialFeed, sets dirty bit 0x1 and
 * asks for a rebind; executeBindings later copies the feed's avatar, content image, type icon,
 * name, date and user name into the views and switches three views between visible and gone. The
 * dirty-flag word is state shared across these methods and guarded by synchronized(this).
 * invalidateAll sets bit 0x2 to force a full pass, and hasPendingBindings is true while any bit is
 * set. The constructor maps every view before calling invalidateAll, because the first pass reads
 * the view fields.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvimex.directv.R;
import com.galvimex.directv.model.social.SocialFeed;
import com.galvimex.directv.util.BindingFunctionsKt;

public class ItemSocialPostBindingImpl extends ItemSocialPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by resource id rather than by binding tag: time_container goes
        // into slot 8 and tv_content into slot 9 of the bindings array, and executeBindings never
        // writes to either one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_container, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
    }
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final ImageView mboundView7;

    public ItemSocialPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 passed to mapBindings is the size of the bindings array: tagged slots 0 to 7 plus
        // the two id slots 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSocialPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a view out of its slot. Slot 0 is the root FrameLayout and slot 7 is the
        // unnamed ImageView held in mboundView7.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // mapBindings has already placed each tagged view in its slot, so the binding tags are
        // cleared here.
        this.ivAvatar.setTag(null);
        this.ivContent.setTag(null);
        this.ivSocialType.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views are filled even if setFeed is never called. With
        // no feed, every text is null and the three toggled views are gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced by 0x2, which
                // still falls inside the 0x3 mask that executeBindings checks.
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
        // 3 is the id of the "feed" variable
        if (3 == variableId) {
            setFeed((SocialFeed) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false, telling the caller the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeed(@Nullable SocialFeed Feed) {
        // The field is written outside the lock and only the dirty bit is synchronized, so the
        // next executeBindings reads whatever mFeed holds at that moment.
        this.mFeed = Feed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners that id 3, the feed, changed, before the rebind is
        // queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setFeed that lands during this
        // pass sets a fresh bit and triggers another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SocialFeed feed = mFeed;
        java.lang.Integer feedImageType = null;
        java.lang.String feedUserImage = null;
        java.lang.String feedName = null;
        java.lang.String feedDate = null;
        java.lang.String feedContentImage = null;
        java.lang.String feedUserName = null;
        int feedImageTypeUnboxed = 0;
        // feed.showContentImage ? 0 : 8
        int feedShowContentImageViewVISIBLEViewGONE = 0;
        // feed.videoContent ? 0 : 8
        int feedVideoContentViewVISIBLEViewGONE = 0;
        // feed.showUserName ? 0 : 8
        int feedShowUserNameViewVISIBLEViewGONE = 0;

        // The 0x3 mask covers both the feed bit and the full-invalidate bit, so either cause
        // refreshes every bound view.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean feedShowContentImage = false;
            boolean feedShowUserName = false;
            boolean feedVideoContent = false;
            // A null feed leaves every string and the image type null and all three booleans
            // false.
            if (feed != null) {
                feedDate = feed.getDate();
                feedContentImage = feed.getContentImage();
                feedUserImage = feed.getUserImage();
                feedImageType = feed.getImageType();
                feedUserName = feed.getUserName();
                feedShowContentImage = feed.isShowContentImage();
                feedShowUserName = feed.isShowUserName();
                feedVideoContent = feed.isVideoContent();
                feedName = feed.getName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= feedShowContentImage ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= feedShowUserName ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= feedVideoContent ? 0x20L : 0x10L;
            }
            // safeUnbox turns a null image type into 0, so setDrawableId always receives a
            // primitive int.
            feedImageTypeUnboxed = ViewDataBinding.safeUnbox(feedImageType);
            // Example: showContentImage true, showUserName false and videoContent false give
            // ivContent 0 (VISIBLE), tvUserName 8 (GONE) and mboundView7 8 (GONE).
            feedShowContentImageViewVISIBLEViewGONE = ((feedShowContentImage) ? (0) : (8));
            feedShowUserNameViewVISIBLEViewGONE = ((feedShowUserName) ? (0) : (8));
            feedVideoContentViewVISIBLEViewGONE = ((feedVideoContent) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingFunctionsKt.loadImageCircleCrop(this.ivAvatar, feedUserImage);
            this.ivContent.setVisibility(feedShowContentImageViewVISIBLEViewGONE);
            // The content image is loaded even when ivContent has just been set to gone.
            BindingFunctionsKt.loadFitCenter(this.ivContent, feedContentImage);
            BindingFunctionsKt.setDrawableId(this.ivSocialType, feedImageTypeUnboxed);
            this.mboundView7.setVisibility(feedVideoContentViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvName, feedName);
            TextViewBindingAdapter.setText(this.tvTime, feedDate);
            TextViewBindingAdapter.setText(this.tvUserName, feedUserName);
            this.tvUserName.setVisibility(feedShowUserNameViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x2
     * before the first pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feed
        flag 1 (0x2L): null
    flag mapping end*/
}
