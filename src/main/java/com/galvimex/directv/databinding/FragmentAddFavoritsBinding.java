/*
 * Binds the add-favourites screen, whose only required view is a RecyclerView. bind also looks up
 * two Guideline views but accepts them as null, so only a missing recyclerView aborts with a
 * NullPointerException naming its id. The root is kept as a plain View with no cast, so any root
 * type is accepted.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentAddFavoritsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no guideline1, so callers must check before use. The same
   * holds for guideline2.
   */
  @Nullable
  public final Guideline guideline1;

  @Nullable
  public final Guideline guideline2;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAddFavoritsBinding(@NonNull View rootView, @Nullable Guideline guideline1,
      @Nullable Guideline guideline2, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFavoritsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFavoritsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the parent supplies layout params. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_favorits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFavoritsBinding bind(@NonNull View rootView) {
    // Guidelines are optional; a missing required view breaks out with its id.
    int id;
    // The guideline lookups never touch id, so by the time the only possible break happens, id
    // holds recyclerView's id.
    missingId: {
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);

      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The guidelines are passed through as found, whether null or not.
      return new FragmentAddFavoritsBinding(rootView, guideline1, guideline2, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
