/*
 * Binds the base fragment layout: a LinearLayout root holding a ViewAnimator content switcher, a
 * FrameLayout slot for banner ads and an included no-content layout. bind finds the three by id
 * and stops with a NullPointerException naming the first missing id. It then wraps the include's
 * root in its own IncludeNoContentBinding, so callers reach the no-content views through that
 * nested binding.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAnimator contentSwitcher;

  @NonNull
  public final FrameLayout fragmentBannerAds;

  /**
   * Built from the include's root view rather than found field by field in this class.
   */
  @NonNull
  public final IncludeNoContentBinding noContentInclude;

  private FragmentBaseBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAnimator contentSwitcher, @NonNull FrameLayout fragmentBannerAds,
      @NonNull IncludeNoContentBinding noContentInclude) {
    this.rootView = rootView;
    this.contentSwitcher = contentSwitcher;
    this.fragmentBannerAds = fragmentBannerAds;
    this.noContentInclude = noContentInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the parent supplies layout params. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.content_switcher;
      ViewAnimator contentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (contentSwitcher == null) {
        break missingId;
      }

      id = R.id.fragment_banner_ads;
      FrameLayout fragmentBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBannerAds == null) {
        break missingId;
      }

      id = R.id.no_content_include;
      // Looked up as a plain View, because the include's root type belongs to the nested layout.
      View noContentInclude = ViewBindings.findChildViewById(rootView, id);
      if (noContentInclude == null) {
        break missingId;
      }
      // Runs only after all three lookups have succeeded. Any failure inside the nested bind comes
      // from IncludeNoContentBinding, not from this method's missing-id path.
      IncludeNoContentBinding binding_noContentInclude = IncludeNoContentBinding.bind(noContentInclude);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentBaseBinding((LinearLayout) rootView, contentSwitcher, fragmentBannerAds,
          binding_noContentInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
