/*
 * Wraps the activity_pager layout, whose root is the ViewPager itself, so bind needs no id
 * lookups. inflate builds the tree and hands its root to bind, which checks for null and casts.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.directv.R;

public final class ActivityPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  private ActivityPagerBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at addView. Otherwise parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.activity_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, hence the explicit null check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pager and the root are one object, so getRoot and pager return the same ViewPager. Any other
    // root type throws ClassCastException.
    ViewPager pager = (ViewPager) rootView;

    return new ActivityPagerBinding((ViewPager) rootView, pager);
  }
}
