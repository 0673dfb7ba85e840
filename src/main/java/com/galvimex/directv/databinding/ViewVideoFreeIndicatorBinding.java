/*
 * Holds the free label and the lock icon of the free indicator layout, a merge layout placed into
 * a supplied parent. inflate adds the two children to parent and binds parent, so getRoot returns
 * that parent. bind finds the TextView and then the ImageView by id, and throws with the resource
 * name of the first one it cannot find.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

/**
 * Binding for view_video_free_indicator.
 */
public final class ViewVideoFreeIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView free;

  @NonNull
  public final ImageView locked;

  private ViewVideoFreeIndicatorBinding(@NonNull View rootView, @NonNull TextView free, @NonNull ImageView locked) {
    this.rootView = rootView;
    this.free = free;
    this.locked = locked;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoFreeIndicatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at run time because the annotation does not stop a null, and the merge inflate
    // cannot work without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout has no root of its own: its views go straight into parent.
    inflater.inflate(R.layout.view_video_free_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoFreeIndicatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.locked;
      ImageView locked = ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      // The root is kept as a plain View because a merge layout has no root view type of its own.
      return new ViewVideoFreeIndicatorBinding((View) rootView, free, locked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
