/*
 * Wraps the tablet league news list layout, a ConstraintLayout root with two FrameLayout
 * containers and a Guideline. inflate builds the tree from the layout resource, optionally
 * attaches it to a parent, and calls bind. bind finds the three children by id in order and throws
 * a NullPointerException naming the first one it cannot find. A returned instance therefore holds
 * non-null references to all three.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class FragmentLeagueNewsListTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout detailFragmentContainer;

  @NonNull
  public final FrameLayout newsListContainer;

  @NonNull
  public final Guideline vertGuideline;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads that call
   * it.
   */
  private FragmentLeagueNewsListTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailFragmentContainer, @NonNull FrameLayout newsListContainer,
      @NonNull Guideline vertGuideline) {
    this.rootView = rootView;
    this.detailFragmentContainer = detailFragmentContainer;
    this.newsListContainer = newsListContainer;
    this.vertGuideline = vertGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueNewsListTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the layout root are not applied, since the
    // inflater has nothing to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueNewsListTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_league_news_list_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueNewsListTabletBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // If the layout lacks only vertGuideline, the first two lookups pass and the error names
    // vertGuideline.
    missingId: {
      id = R.id.detailFragmentContainer;
      FrameLayout detailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.newsListContainer;
      FrameLayout newsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsListContainer == null) {
        break missingId;
      }

      id = R.id.vertGuideline;
      Guideline vertGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vertGuideline == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the child lookups above
      // do not check the root's type.
      return new FragmentLeagueNewsListTabletBinding((ConstraintLayout) rootView,
          detailFragmentContainer, newsListContainer, vertGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
