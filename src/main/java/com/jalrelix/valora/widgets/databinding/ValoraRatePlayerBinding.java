/*
 * Gives typed access to the nine child views of the valora_rate_player layout. inflate adds that
 * layout's views into a caller-supplied parent, then hands the parent to bind. bind looks up each
 * child by its ID in a fixed order and passes all nine to the private constructor, or throws if
 * any one is missing. Fields are final, so a binding always refers to the views it was built with.
 */
package com.jalrelix.valora.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.valora.widgets.R;

import java.util.Objects;

public final class ValoraRatePlayerBinding implements ViewBinding {
    /**
     * This is whatever view was passed to bind; a binding made through inflate holds the parent
     * itself, not a new view.
     */
    private final View rootView;
    public final ImageView eventIcon;
    public final TextView playerName;
    public final ImageView playerPhoto;
    public final LinearLayout ratePlayerContainer;
    public final RatingBar ratingBar;
    public final LinearLayout sponsorContainer;
    public final ImageView sponsorImage;
    public final TextView sponsorText;
    public final FrameLayout widgetContent;

    private ValoraRatePlayerBinding(View rootView, ImageView eventIcon,
            TextView playerName, ImageView playerPhoto,
            LinearLayout ratePlayerContainer, RatingBar ratingBar,
            LinearLayout sponsorContainer, ImageView sponsorImage,
            TextView sponsorText, FrameLayout widgetContent) {
        this.rootView = rootView;
        this.eventIcon = eventIcon;
        this.playerName = playerName;
        this.playerPhoto = playerPhoto;
        this.ratePlayerContainer = ratePlayerContainer;
        this.ratingBar = ratingBar;
        this.sponsorContainer = sponsorContainer;
        this.sponsorImage = sponsorImage;
        this.sponsorText = sponsorText;
        this.widgetContent = widgetContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is required because inflating with a non-null root attaches the layout's views
     * directly to it, so the parent becomes the binding's root.
     */
    public static ValoraRatePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.valora_rate_player, parent);
        // bind searches the parent for the new views, so getRoot returns the parent that was
        // passed in.
        return bind(parent);
    }

    public static ValoraRatePlayerBinding bind(View rootView) {
        // This holds the ID of the lookup being tried, so after a break it names the view that was
        // not found.
        int id;
        // Each lookup that finds nothing breaks out of this labeled block and falls through to the
        // throw; only a complete set of nine views reaches the return.
        missingId: {
            id = R.id.eventIcon;
            ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
            if (eventIcon == null) {
                break missingId;
            }

            id = R.id.playerName;
            TextView playerName = ViewBindings.findChildViewById(rootView, id);
            if (playerName == null) {
                break missingId;
            }

            id = R.id.playerPhoto;
            ImageView playerPhoto = ViewBindings.findChildViewById(rootView, id);
            if (playerPhoto == null) {
                break missingId;
            }

            id = R.id.ratePlayerContainer;
            LinearLayout ratePlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratePlayerContainer == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.sponsorContainer;
            LinearLayout sponsorContainer = ViewBindings.findChildViewById(rootView, id);
            if (sponsorContainer == null) {
                break missingId;
            }

            id = R.id.sponsorImage;
            ImageView sponsorImage = ViewBindings.findChildViewById(rootView, id);
            if (sponsorImage == null) {
                break missingId;
            }

            id = R.id.sponsorText;
            TextView sponsorText = ViewBindings.findChildViewById(rootView, id);
            if (sponsorText == null) {
                break missingId;
            }

            id = R.id.widgetContent;
            FrameLayout widgetContent = ViewBindings.findChildViewById(rootView, id);
            if (widgetContent == null) {
                break missingId;
            }

            // The arguments must stay in the same order as the constructor's parameters, since
            // several neighbouring parameters share a type and a swap would still compile.
            return new ValoraRatePlayerBinding(rootView, eventIcon, playerName, playerPhoto,
                    ratePlayerContainer, ratingBar, sponsorContainer, sponsorImage, sponsorText,
                    widgetContent);
        }
        // Only the first missing view is reported: if both sponsorImage and sponsorText are
        // absent, checking stops at sponsorImage and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
