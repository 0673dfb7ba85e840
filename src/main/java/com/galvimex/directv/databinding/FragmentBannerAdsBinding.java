/*
 * Binds the banner-ad fragment layout. Its FrameLayout root is also exposed as adContainer and
 * holds a text label and a BannerAdView. bind casts the root, then looks up adsTag and banner by
 * id, throwing a NullPointerException that names the first one missing.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appnexus.opensdk.BannerAdView;
import com.galvimex.directv.R;

public final class FragmentBannerAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root returned by getRoot, so no lookup is made for it.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adsTag;

  @NonNull
  public final BannerAdView banner;

  private FragmentBannerAdsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView adsTag, @NonNull BannerAdView banner) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adsTag = adsTag;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the parent supplies layout params. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerAdsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing children are checked.
      FrameLayout adContainer = (FrameLayout) rootView;

      id = R.id.adsTag;
      TextView adsTag = ViewBindings.findChildViewById(rootView, id);
      if (adsTag == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as adContainer.
      return new FragmentBannerAdsBinding((FrameLayout) rootView, adContainer, adsTag, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
