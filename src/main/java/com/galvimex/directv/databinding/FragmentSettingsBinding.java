/*
 * Wraps the settings screen's inflated view tree in typed fields so callers reach each widget
 * without repeated id lookups. inflate builds the tree from R.layout.fragment_settings and hands
 * its root to bind. bind looks up the nineteen required children by id, casts the root to
 * LinearLayout, and passes everything to the private constructor. A binding is created only when
 * every required child is found. The three guideline fields are the only ones allowed to stay
 * null. getRoot exposes the root, and the public final fields give direct access to each child.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

/**
 * Immutable holder: every field is final and set once in the private constructor, so a binding
 * always reflects the single view tree it was built from, and a newly inflated tree needs a new
 * binding.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Same object as container; kept private and exposed through getRoot with the LinearLayout type
   * that the cast in bind guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutSettingsGroup;

  @NonNull
  public final TextView aboutdtvSettingsGroup;

  @NonNull
  public final SwitchCompat alertSwitch;

  /**
   * Not looked up by id: bind fills it with the root itself cast to LinearLayout, so it can never
   * be the view reported as missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout dtvLogo;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView favorites;

  @NonNull
  public final ImageView fbButton;

  @NonNull
  public final ImageView instButton;

  @NonNull
  public final TextView manageAlerts;

  @NonNull
  public final TextView matchNotifName;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView notificationSettingsGroup;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView reportView;

  @NonNull
  public final TextView scoreNotifName;

  @NonNull
  public final TextView terms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView twButton;

  /**
   * Nullable because bind looks the guidelines up without a null check, so code reading any of the
   * three guideline fields must test for null first.
   */
  @Nullable
  public final Guideline vertCenterGuideline;

  @Nullable
  public final Guideline vertLeftGuideline;

  @Nullable
  public final Guideline vertRightGuideline;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutSettingsGroup, @NonNull TextView aboutdtvSettingsGroup,
      @NonNull SwitchCompat alertSwitch, @NonNull LinearLayout container,
      @NonNull FrameLayout dtvLogo, @NonNull TextView faq, @NonNull TextView favorites,
      @NonNull ImageView fbButton, @NonNull ImageView instButton, @NonNull TextView manageAlerts,
      @NonNull TextView matchNotifName, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView notificationSettingsGroup, @NonNull SwitchCompat notificationSwitch,
      @NonNull TextView privacy, @NonNull TextView reportView, @NonNull TextView scoreNotifName,
      @NonNull TextView terms, @NonNull Toolbar toolbar, @NonNull ImageView twButton,
      @Nullable Guideline vertCenterGuideline, @Nullable Guideline vertLeftGuideline,
      @Nullable Guideline vertRightGuideline) {
    this.rootView = rootView;
    this.aboutSettingsGroup = aboutSettingsGroup;
    this.aboutdtvSettingsGroup = aboutdtvSettingsGroup;
    this.alertSwitch = alertSwitch;
    this.container = container;
    this.dtvLogo = dtvLogo;
    this.faq = faq;
    this.favorites = favorites;
    this.fbButton = fbButton;
    this.instButton = instButton;
    this.manageAlerts = manageAlerts;
    this.matchNotifName = matchNotifName;
    this.nestedScrollView = nestedScrollView;
    this.notificationSettingsGroup = notificationSettingsGroup;
    this.notificationSwitch = notificationSwitch;
    this.privacy = privacy;
    this.reportView = reportView;
    this.scoreNotifName = scoreNotifName;
    this.terms = terms;
    this.toolbar = toolbar;
    this.twButton = twButton;
    this.vertCenterGuideline = vertCenterGuideline;
    this.vertLeftGuideline = vertLeftGuideline;
    this.vertRightGuideline = vertRightGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root is inflated with layout params that suit that container;
    // attach is always false here and is done separately below, so bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate. rootView must be a
   * LinearLayout, or the cast that fills container throws ClassCastException partway through the
   * lookups.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each step stores its id in id before searching. On a break, id therefore names exactly the
    // view that failed. The checks run in this fixed order, so when several views are missing only
    // the first one in this sequence is reported.
    missingId: {
      id = R.id.about_settings_group;
      TextView aboutSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (aboutSettingsGroup == null) {
        break missingId;
      }

      id = R.id.aboutdtv_settings_group;
      TextView aboutdtvSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (aboutdtvSettingsGroup == null) {
        break missingId;
      }

      id = R.id.alertSwitch;
      SwitchCompat alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      // Runs after only three lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException before any later missing view can be reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dtvLogo;
      FrameLayout dtvLogo = ViewBindings.findChildViewById(rootView, id);
      if (dtvLogo == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.favorites;
      TextView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.fbButton;
      ImageView fbButton = ViewBindings.findChildViewById(rootView, id);
      if (fbButton == null) {
        break missingId;
      }

      id = R.id.instButton;
      ImageView instButton = ViewBindings.findChildViewById(rootView, id);
      if (instButton == null) {
        break missingId;
      }

      id = R.id.manageAlerts;
      TextView manageAlerts = ViewBindings.findChildViewById(rootView, id);
      if (manageAlerts == null) {
        break missingId;
      }

      id = R.id.match_notif_name;
      TextView matchNotifName = ViewBindings.findChildViewById(rootView, id);
      if (matchNotifName == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notification_settings_group;
      TextView notificationSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsGroup == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.reportView;
      TextView reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      id = R.id.score_notif_name;
      TextView scoreNotifName = ViewBindings.findChildViewById(rootView, id);
      if (scoreNotifName == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twButton;
      ImageView twButton = ViewBindings.findChildViewById(rootView, id);
      if (twButton == null) {
        break missingId;
      }

      // The guidelines are optional and may be absent in some layout variants.
      Guideline vertCenterGuideline = ViewBindings.findChildViewById(rootView,
          R.id.vertCenterGuideline);

      Guideline vertLeftGuideline = ViewBindings.findChildViewById(rootView,
          R.id.vertLeftGuideline);

      Guideline vertRightGuideline = ViewBindings.findChildViewById(rootView,
          R.id.vertRightGuideline);

      // rootView and container receive the same object here, once for getRoot and once as a public
      // field.
      return new FragmentSettingsBinding((LinearLayout) rootView, aboutSettingsGroup,
          aboutdtvSettingsGroup, alertSwitch, container, dtvLogo, faq, favorites, fbButton,
          instButton, manageAlerts, matchNotifName, nestedScrollView, notificationSettingsGroup,
          notificationSwitch, privacy, reportView, scoreNotifName, terms, toolbar, twButton,
          vertCenterGuideline, vertLeftGuideline, vertRightGuideline);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for an id unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as an unchecked NullPointerException, so callers of inflate
    // or bind see it as a crash unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
