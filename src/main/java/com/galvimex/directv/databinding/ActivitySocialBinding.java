/*
 * Binds the activity_social layout: a bottom ad frame, a tab layout and a view pager under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind looks up the three
 * children in field order and throws with the resource name of the first one missing. When all are
 * present, it builds the holder.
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
import androidx.viewpager.widget.ViewPager;

import com.galvimex.directv.R;
import com.galvimex.directv.view.tab.DirectvTabLayout;

public final class ActivitySocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, with the same id as the tablet layout's ad frame.
   */
  @NonNull
  public final FrameLayout bottomAdContainer;

  @NonNull
  public final DirectvTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySocialBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomAdContainer, @NonNull DirectvTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomAdContainer = bottomAdContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it. parent also lets
    // the inflater derive layout params.
    View root = inflater.inflate(R.layout.activity_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // The search stops at the first null: if the ad frame and the pager are both absent, only
      // bottom_ad_container is reported.
      id = R.id.bottom_ad_container;
      FrameLayout bottomAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DirectvTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three children are found. The cast requires a LinearLayout root.
      return new ActivitySocialBinding((LinearLayout) rootView, bottomAdContainer, tabLayout,
          viewPager);
    }
    // id still holds the failed lookup. An absent pager gives a name ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
