/*
 * Binds the app bar, the content container and an included toolbar layout of a screen whose root
 * is a LinearLayout. bind resolves the two plain children first. It then finds the include's root
 * by the include's id and wraps it in a ToolbarWithTitleBinding, so the views inside the include
 * are reached through includeToolbarWithTitle rather than directly. Any missing id ends binding
 * with a NullPointerException that names it.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_with_toolbar.
 */
public final class ActivityWithToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding for the included toolbar layout; its own fields give the views inside the
   * include.
   */
  @NonNull
  public final ToolbarWithTitleBinding includeToolbarWithTitle;

  private ActivityWithToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar, @NonNull FrameLayout container, @NonNull ToolbarWithTitleBinding includeToolbarWithTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.includeToolbarWithTitle = includeToolbarWithTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached by the inflater. With
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_toolbar_with_title;
      // The include is fetched as a plain View by the include's id. A null result is reported
      // under include_toolbar_with_title before the nested bind runs.
      View includeToolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarWithTitle == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_includeToolbarWithTitle = ToolbarWithTitleBinding.bind(includeToolbarWithTitle);

      return new ActivityWithToolbarBinding((LinearLayout) rootView, appbar, container, binding_includeToolbarWithTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
