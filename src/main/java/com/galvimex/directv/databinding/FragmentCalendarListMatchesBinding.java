/*
 * Wraps the calendar match-list layout in an object that holds direct references to its views. The
 * inflate overloads build the view tree from the layout resource, optionally add it to a parent,
 * and pass it to bind. bind looks up each child by id once and stores the results in final fields.
 * Only the RecyclerView has to exist. The two text views and the plain view are kept even when the
 * lookup finds nothing, so they may be null.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentCalendarListMatchesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated tree has no view with this id, so check it before use; the same holds
   * for month and view.
   */
  @Nullable
  public final TextView dayOfMonth;

  @Nullable
  public final TextView month;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final View view;

  private FragmentCalendarListMatchesBinding(@NonNull View rootView, @Nullable TextView dayOfMonth,
      @Nullable TextView month, @NonNull RecyclerView recyclerView, @Nullable View view) {
    this.rootView = rootView;
    this.dayOfMonth = dayOfMonth;
    this.month = month;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarListMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarListMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the call returns the layout's own root rather than the
    // parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_calendar_list_matches, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarListMatchesBinding bind(@NonNull View rootView) {
    // Only the recycler view is required; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.dayOfMonth;
      TextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);

      return new FragmentCalendarListMatchesBinding(rootView, dayOfMonth, month, recyclerView,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
