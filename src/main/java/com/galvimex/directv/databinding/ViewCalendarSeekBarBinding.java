/*
 * Binds the view_calendar_seek_bar layout, whose RelativeLayout root holds nextDay and prevDay
 * images, two slider LinearLayouts and two slider TextViews. The inflate methods inflate the
 * layout and pass the root to bind. bind fetches the six children by id and gives back a holder
 * whose fields are then fixed. A child that cannot be found makes bind throw a
 * NullPointerException with that child's resource name.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.directv.R;

public final class ViewCalendarSeekBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nextDay;

  @NonNull
  public final ImageView prevDay;

  @NonNull
  public final LinearLayout slider;

  @NonNull
  public final LinearLayout sliderContainer;

  @NonNull
  public final TextView sliderText;

  @NonNull
  public final TextView sliderTextSecondary;

  /**
   * Only bind calls this, once each view has passed its null check.
   */
  private ViewCalendarSeekBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView nextDay,
      @NonNull ImageView prevDay, @NonNull LinearLayout slider,
      @NonNull LinearLayout sliderContainer, @NonNull TextView sliderText,
      @NonNull TextView sliderTextSecondary) {
    this.rootView = rootView;
    this.nextDay = nextDay;
    this.prevDay = prevDay;
    this.slider = slider;
    this.sliderContainer = sliderContainer;
    this.sliderText = sliderText;
    this.sliderTextSecondary = sliderTextSecondary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. The optional addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_calendar_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarSeekBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order nextDay, prevDay, slider, sliderContainer, sliderText,
    // sliderTextSecondary. Only the first absent view is ever reported, even if several are
    // missing.
    missingId: {
      id = R.id.nextDay;
      ImageView nextDay = ViewBindings.findChildViewById(rootView, id);
      if (nextDay == null) {
        break missingId;
      }
      id = R.id.prevDay;
      ImageView prevDay = ViewBindings.findChildViewById(rootView, id);
      if (prevDay == null) {
        break missingId;
      }
      id = R.id.slider;
      LinearLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }
      id = R.id.sliderContainer;
      LinearLayout sliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }
      id = R.id.sliderText;
      TextView sliderText = ViewBindings.findChildViewById(rootView, id);
      if (sliderText == null) {
        break missingId;
      }
      id = R.id.sliderTextSecondary;
      TextView sliderTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (sliderTextSecondary == null) {
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewCalendarSeekBarBinding((RelativeLayout) rootView, nextDay, prevDay, slider,
          sliderContainer, sliderText, sliderTextSecondary);
    }
    // Example: if the layout has no sliderText, the four earlier lookups pass, id is left at
    // R.id.sliderText, and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
