/*
 * Binds the activity_photo_details layout: its FrameLayout root, also exposed as coordinator, an
 * included toolbar bound through ToolbarWithTitleBinding, and a pager. inflate builds the tree and
 * passes it to bind. bind casts the root, binds the include, finds the pager, and throws naming
 * the first id not found.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.directv.R;

public final class ActivityPhotoDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root cast rather than a lookup.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final ToolbarWithTitleBinding includeToolbar;

  @NonNull
  public final ViewPager pager;

  private ActivityPhotoDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coordinator, @NonNull ToolbarWithTitleBinding includeToolbar,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.includeToolbar = includeToolbar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_photo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before a missing child could be reported.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.include_toolbar;
      // The include is located by its include id, and that included root is what the nested
      // binding receives.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_includeToolbar = ToolbarWithTitleBinding.bind(includeToolbar);

      // The pager is looked up only after the toolbar binding is built. If both are absent,
      // include_toolbar is the id reported.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityPhotoDetailsBinding((FrameLayout) rootView, coordinator,
          binding_includeToolbar, pager);
    }
    // For an absent pager, the name ends in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
