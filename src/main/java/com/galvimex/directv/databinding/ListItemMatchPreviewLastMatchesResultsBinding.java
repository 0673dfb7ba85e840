/*
 * Binding class for the list_item_match_preview_last_matches_results layout, whose variable is a
 * MatchPreviewAdapter.LastMatches holding home and away data. Creation goes through the static
 * inflate or bind overloads, all of which hand the layout resource to ViewDataBinding. After that,
 * setItem stores the value and schedules the views' update, while getItem returns the stored
 * value.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.ui.matchcenter.match.preview.MatchPreviewAdapter;

/**
 * Binding for the list_item_match_preview_last_matches_results layout.
 */
public abstract class ListItemMatchPreviewLastMatchesResultsBinding extends ViewDataBinding {
  /**
   * The LastMatches most recently set; null before the first setItem.
   */
  @Bindable
  protected MatchPreviewAdapter.LastMatches mItem;

  protected ListItemMatchPreviewLastMatchesResultsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation accepts null, in which case both result containers receive null.
   */
  public abstract void setItem(@Nullable MatchPreviewAdapter.LastMatches item);

  @Nullable
  public MatchPreviewAdapter.LastMatches getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMatchPreviewLastMatchesResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewLastMatchesResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMatchPreviewLastMatchesResultsBinding>inflateInternal(inflater, R.layout.list_item_match_preview_last_matches_results, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMatchPreviewLastMatchesResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewLastMatchesResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the root view is returned detached.
    return ViewDataBinding.<ListItemMatchPreviewLastMatchesResultsBinding>inflateInternal(inflater, R.layout.list_item_match_preview_last_matches_results, null, false, component);
  }

  @NonNull
  public static ListItemMatchPreviewLastMatchesResultsBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMatchPreviewLastMatchesResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from list_item_match_preview_last_matches_results.
    return (ListItemMatchPreviewLastMatchesResultsBinding)bind(component, view, R.layout.list_item_match_preview_last_matches_results);
  }
}
