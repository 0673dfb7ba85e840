/*
 * Gives typed access to the activity_deprecation layout, whose only required child is an included
 * layout. inflate builds the view tree and hands it to bind. bind finds the include's root by id,
 * passes that view to DeprecationIncludeBinding.bind, and stores the nested binding beside the
 * LinearLayout root.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class ActivityDeprecationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeprecationIncludeBinding deprecation;

  private ActivityDeprecationBinding(@NonNull LinearLayout rootView,
      @NonNull DeprecationIncludeBinding deprecation) {
    this.rootView = rootView;
    this.deprecation = deprecation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeprecationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeprecationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it. parent
    // is still given to the inflater so it can derive layout params.
    View root = inflater.inflate(R.layout.activity_deprecation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeprecationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.deprecation;
      // The include is found through its own id, so the nested bind receives the included root,
      // not the activity root.
      View deprecation = ViewBindings.findChildViewById(rootView, id);
      if (deprecation == null) {
        break missingId;
      }
      DeprecationIncludeBinding binding_deprecation = DeprecationIncludeBinding.bind(deprecation);

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityDeprecationBinding((LinearLayout) rootView, binding_deprecation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
