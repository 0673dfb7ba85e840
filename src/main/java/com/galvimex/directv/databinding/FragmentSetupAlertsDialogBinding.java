/*
 * Wraps the alert-options dialog layout, rooted in a ConstraintLayout, in typed fields. inflate
 * builds the tree from R.layout.fragment_setup_alerts_dialog and hands the root to bind. bind
 * looks up fourteen required children by id in a fixed order. It constructs the binding only when
 * all fourteen are present. Otherwise it throws a NullPointerException that names the first
 * missing id. Nothing here is optional, so every public field of a returned binding is non-null.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

/**
 * Immutable: all fields are final and assigned once in the constructor, so each binding stays tied
 * to the one tree it was built from.
 */
public final class FragmentSetupAlertsDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns it with
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertAll;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView endOfMatch;

  /**
   * Although named with a Switch suffix, this and the four other ...Switch fields are
   * AppCompatCheckBox views, not SwitchCompat, so code that casts them to SwitchCompat would fail
   * with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox endOfMatchSwitch;

  @NonNull
  public final TextView goal;

  @NonNull
  public final AppCompatCheckBox goalSwitch;

  @NonNull
  public final TextView halftimeOfMatch;

  @NonNull
  public final AppCompatCheckBox halftimeOfMatchSwitch;

  @NonNull
  public final TextView secondTimeOfMatch;

  @NonNull
  public final AppCompatCheckBox secondTimeOfMatchSwitch;

  @NonNull
  public final TextView startOfMatch;

  @NonNull
  public final AppCompatCheckBox startOfMatchSwitch;

  @NonNull
  public final TextView subscribeAll;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after checking all fourteen views, can create a binding; the
   * constructor copies references and does no checks of its own.
   */
  private FragmentSetupAlertsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertAll, @NonNull ImageView closeBtn, @NonNull TextView endOfMatch,
      @NonNull AppCompatCheckBox endOfMatchSwitch, @NonNull TextView goal,
      @NonNull AppCompatCheckBox goalSwitch, @NonNull TextView halftimeOfMatch,
      @NonNull AppCompatCheckBox halftimeOfMatchSwitch, @NonNull TextView secondTimeOfMatch,
      @NonNull AppCompatCheckBox secondTimeOfMatchSwitch, @NonNull TextView startOfMatch,
      @NonNull AppCompatCheckBox startOfMatchSwitch, @NonNull TextView subscribeAll,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alertAll = alertAll;
    this.closeBtn = closeBtn;
    this.endOfMatch = endOfMatch;
    this.endOfMatchSwitch = endOfMatchSwitch;
    this.goal = goal;
    this.goalSwitch = goalSwitch;
    this.halftimeOfMatch = halftimeOfMatch;
    this.halftimeOfMatchSwitch = halftimeOfMatchSwitch;
    this.secondTimeOfMatch = secondTimeOfMatch;
    this.secondTimeOfMatchSwitch = secondTimeOfMatchSwitch;
    this.startOfMatch = startOfMatch;
    this.startOfMatchSwitch = startOfMatchSwitch;
    this.subscribeAll = subscribeAll;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached and without layout params from any
   * container.
   */
  @NonNull
  public static FragmentSetupAlertsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupAlertsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only for layout params while keeping attach false; attaching happens below
    // if requested.
    View root = inflater.inflate(R.layout.fragment_setup_alerts_dialog, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupAlertsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Setting id before each lookup lets the break carry the exact failing id out of the block.
    // Because the checks run in this order, when several views are absent the one reported is the
    // earliest in this sequence.
    missingId: {
      id = R.id.alertAll;
      ImageView alertAll = ViewBindings.findChildViewById(rootView, id);
      if (alertAll == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.endOfMatch;
      TextView endOfMatch = ViewBindings.findChildViewById(rootView, id);
      if (endOfMatch == null) {
        break missingId;
      }

      id = R.id.endOfMatchSwitch;
      AppCompatCheckBox endOfMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (endOfMatchSwitch == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goalSwitch;
      AppCompatCheckBox goalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (goalSwitch == null) {
        break missingId;
      }

      id = R.id.halftimeOfMatch;
      TextView halftimeOfMatch = ViewBindings.findChildViewById(rootView, id);
      if (halftimeOfMatch == null) {
        break missingId;
      }

      id = R.id.halftimeOfMatchSwitch;
      AppCompatCheckBox halftimeOfMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (halftimeOfMatchSwitch == null) {
        break missingId;
      }

      id = R.id.secondTimeOfMatch;
      TextView secondTimeOfMatch = ViewBindings.findChildViewById(rootView, id);
      if (secondTimeOfMatch == null) {
        break missingId;
      }

      id = R.id.secondTimeOfMatchSwitch;
      AppCompatCheckBox secondTimeOfMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondTimeOfMatchSwitch == null) {
        break missingId;
      }

      id = R.id.startOfMatch;
      TextView startOfMatch = ViewBindings.findChildViewById(rootView, id);
      if (startOfMatch == null) {
        break missingId;
      }

      id = R.id.startOfMatchSwitch;
      AppCompatCheckBox startOfMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (startOfMatchSwitch == null) {
        break missingId;
      }

      id = R.id.subscribeAll;
      TextView subscribeAll = ViewBindings.findChildViewById(rootView, id);
      if (subscribeAll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new FragmentSetupAlertsDialogBinding((ConstraintLayout) rootView, alertAll, closeBtn,
          endOfMatch, endOfMatchSwitch, goal, goalSwitch, halftimeOfMatch, halftimeOfMatchSwitch,
          secondTimeOfMatch, secondTimeOfMatchSwitch, startOfMatch, startOfMatchSwitch,
          subscribeAll, title);
    }
    // getResourceName gives the id's full package:type/entry name for the message and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view surfaces as an unchecked NullPointerException from inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
