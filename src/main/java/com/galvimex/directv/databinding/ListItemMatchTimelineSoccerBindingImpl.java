/*
 * Maps the inflated soccer row into typed fields and writes a message's time and comment into it.
 * setMessage sets bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, and each requests a
 * rebind. executeBindings takes and clears the bits under the object lock, then reads the message
 * once. It sets the header's visibility from the trimmed time and puts the comment and the raw
 * time into the two text views.
 */
package com.galvimex.directv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.directv.R;
import com.galvimex.perform.soccer.Message;

public class ListItemMatchTimelineSoccerBindingImpl extends ListItemMatchTimelineSoccerBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array. Slots 0 to 3 have no id entry and receive the
    // root, the header, the time view and the text view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.vertGuidelineRight, 4);
    sViewsWithIds.put(R.id.vertGuidelineLeft, 5);
    sViewsWithIds.put(R.id.container, 6);
    sViewsWithIds.put(R.id.eventIcon, 7);
    sViewsWithIds.put(R.id.eventMessage, 8);
    sViewsWithIds.put(R.id.flag, 9);
  }

  public ListItemMatchTimelineSoccerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 10 matches slots 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ListItemMatchTimelineSoccerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        );
    // Clears the tags by which the four tag-located views were found, then tags the root with this
    // binding and marks all dirty so the first rebind fills the views.
    this.constraintLayout.setTag(null);
    this.header.setTag(null);
    this.text.setTag(null);
    this.time.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with 0x2, which lies inside the 0x3 mask and so forces a
        // full update on the next pass.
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
    // Accepts only id 8, which setMessage also reports to notifyPropertyChanged. Other ids return
    // false and change nothing.
    if (8 == variableId) {
      setMessage((Message) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(@Nullable Message Message) {
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are told of the change at once, while the views change only when the requested
    // rebind runs.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the superclass was given a local field count of 0, so nothing inside a
    // message is observed. Edits to a message appear only after setMessage is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means a setMessage arriving mid-pass
      // sets a new bit and triggers another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galvimex.perform.soccer.Message message = mMessage;
    java.lang.String messageTime = null;
    int messageIsEmptyViewGONEViewVISIBLE = 0;
    java.lang.String messageTimeTrim = null;
    java.lang.String messageComment = null;
    boolean messageIsEmptyMessageTimeTrim = false;

    if ((dirtyFlags & 0x3L) != 0) {



        if (message != null) {
          // read message.time
          messageTime = message.getTime();
          // read message.comment
          messageComment = message.getComment();
        }

        // Only the visibility test uses the trimmed time. For example, a time of "  " trims to "",
        // so the header is hidden, although the time view is still given "  ". A null message
        // leaves the time and comment null, which also hides the header.
        if (messageTime != null) {
          // read (message.time).trim()
          messageTimeTrim = messageTime.trim();
        }


        // read TextUtils.isEmpty(message.time.trim())
        messageIsEmptyMessageTimeTrim = android.text.TextUtils.isEmpty(messageTimeTrim);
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
      // Both text views get the untrimmed values, so the time view shows surrounding spaces
      // exactly as the message holds them.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, messageComment);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, messageTime);
    }
  }
  /**
   * Every bit is set at first. The constructor's invalidateAll replaces this with 0x2, because
   * this initializer runs before the constructor body.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
