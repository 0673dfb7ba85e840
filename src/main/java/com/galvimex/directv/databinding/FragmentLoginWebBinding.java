/*
 * Binds the web login layout, a LinearLayout holding a close button, a logo container, a
 * PostLoader and a WebView, to typed fields. The inflate overloads build the layout and call bind.
 * bind resolves the four children in a fixed order and either returns a fully populated binding or
 * throws, naming the first missing view.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;
import com.galvimex.directv.view.PostLoader;

public final class FragmentLoginWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout dtvLogo;

  @NonNull
  public final PostLoader postLoader;

  @NonNull
  public final WebView webView;

  private FragmentLoginWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull FrameLayout dtvLogo, @NonNull PostLoader postLoader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.dtvLogo = dtvLogo;
    this.postLoader = postLoader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container-specific layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so this always yields the layout root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_login_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dtvLogo;
      FrameLayout dtvLogo = ViewBindings.findChildViewById(rootView, id);
      if (dtvLogo == null) {
        break missingId;
      }

      id = R.id.post_loader;
      // The generic lookup returns whatever type the variable expects, so a view of another class
      // under this id would fail here with ClassCastException.
      PostLoader postLoader = ViewBindings.findChildViewById(rootView, id);
      if (postLoader == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentLoginWebBinding((LinearLayout) rootView, close, dtvLogo, postLoader,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
