/*
 * Maps the inflated basketball row into typed fields and keeps the header's visibility in step
 * with the message time. Bits in mDirtyFlags record what changed: setMessage sets 0x1 and
 * invalidateAll sets 0x2, and both then request a rebind. executeBindings later takes and clears
 * those bits under the object lock. If either bit is set, it hides the header when the trimmed
 * time is null or empty. Of all the views, only the header's visibility is written here.
 */
package com.galvimex.directv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.directv.R;
import com.galvimex.perform.basketball.BasketballMessage;

public class ListItemMatchTimelineBasketballBindingImpl extends ListItemMatchTimelineBasketballBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry and hold the root
    // and the header.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.vertGuidelineRight, 2);
    sViewsWithIds.put(R.id.vertGuidelineLeft, 3);
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.flag, 5);
    sViewsWithIds.put(R.id.period, 6);
    sViewsWithIds.put(R.id.time, 7);
    sViewsWithIds.put(R.id.score, 8);
    sViewsWithIds.put(R.id.text, 9);
  }

  public ListItemMatchTimelineBasketballBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 10 covers slots 0 through 9, the highest index in use.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ListItemMatchTimelineBasketballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        );
    // Clears the tags by which the root and the header were located, then tags the root with this
    // binding and marks everything dirty so that a first rebind happens.
    this.constraintLayout.setTag(null);
    this.header.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops any earlier bits; 0x2 alone falls inside the 0x3
        // mask, so it is enough to trigger the full update.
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
    // Only id 8 is handled, the same id setMessage passes to notifyPropertyChanged. Any other id
    // returns false and leaves the binding as it was.
    if (8 == variableId) {
      setMessage((BasketballMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(@Nullable BasketballMessage Message) {
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear of the change now, but the header is updated only when the requested rebind
    // runs executeBindings.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are tracked; the superclass was given a local
    // field count of 0. A change inside a message therefore shows only after setMessage is called
    // again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means a setMessage that arrives during
      // this pass sets a new bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galvimex.perform.basketball.BasketballMessage message = mMessage;
    java.lang.String messageTime = null;
    boolean messageIsEmptyMessageTimeTrim = false;

    int messageIsEmptyViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        if (message != null) {
          // read message.time
          messageTime = message.getTime();
        }

        // Trimming before the empty check treats a blank time as empty. For example, "  " becomes
        // "" and the header is hidden, while " 45 " becomes "45" and it is shown. A null message
        // or a null time also hides it, since TextUtils.isEmpty is true for null.
        if (messageTime != null) {
          // read (message.time).trim()
          messageTime = messageTime.trim();
        }


        // read TextUtils.isEmpty(message.time.trim())
        messageIsEmptyMessageTimeTrim = android.text.TextUtils.isEmpty(messageTime);
        if((dirtyFlags & 0x3L) != 0) {
          if(messageIsEmptyMessageTimeTrim) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
            // read TextUtils.isEmpty(message.time.trim()) ? View.GONE : View.VISIBLE
        messageIsEmptyViewGONEViewVISIBLE = ((messageIsEmptyMessageTimeTrim) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.header.setVisibility(messageIsEmptyViewGONEViewVISIBLE);
    }
  }
  /**
   * Starts with every bit set. This initializer runs after the superclass constructor and before
   * the constructor body, whose invalidateAll then replaces the value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
