/*
 * Binds the recent-match item layout, whose root is itself a LastMatchTextView, so the binding
 * holds just that view and returns it from getRoot.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.view.LastMatchTextView;

public final class ItemRecentMatchBinding implements ViewBinding {

  @NonNull
  private final LastMatchTextView rootView;

  private ItemRecentMatchBinding(@NonNull LastMatchTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LastMatchTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view by hand, so parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_recent_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentMatchBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView"; a root of any other class fails the cast
    // below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecentMatchBinding((LastMatchTextView) rootView);
  }
}
