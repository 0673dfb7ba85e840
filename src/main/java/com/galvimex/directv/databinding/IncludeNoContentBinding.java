/*
 * Gives typed access to the include_no_content layout's root FrameLayout, its SwipeRefreshLayout
 * and its TextView. The inflate overloads inflate the layout unattached, add it to the parent only
 * on request, and then pass the root to bind. bind resolves each child by ID and either returns an
 * instance with every field filled or throws.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class IncludeNoContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout noContentRefreshLayout;

  @NonNull
  public final TextView noDataText;

  private IncludeNoContentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout noContentRefreshLayout, @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.noContentRefreshLayout = noContentRefreshLayout;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and addView below does the attaching, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing ID; falling
    // through to the return means both views were found.
    missingId: {
      id = R.id.no_content_refresh_layout;
      SwipeRefreshLayout noContentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      return new IncludeNoContentBinding((FrameLayout) rootView, noContentRefreshLayout, noDataText);
    }
    // If no_data_text were absent, id would hold R.id.no_data_text and the message would carry its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
