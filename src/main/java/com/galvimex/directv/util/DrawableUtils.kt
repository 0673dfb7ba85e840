/*
 * Builds tinted menu and floating-button icons from drawable resources, and loads remote images
 * into ImageViews through Glide with fit-center, center-crop, circle-crop or plain options. The
 * club-logo helpers either take a given logo URL or build one from the team-logos base in
 * DirectvApi.config, the team id and ".png". That base is read from the config through a lazily
 * evaluated delegate, so the config must be ready before the first logo call that needs it.
 * Live-logo and full-URL club-logo loads pass the URL through cleanUrlIfNeed before handing it to
 * Glide.
 */
package com.galvimex.directv.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.menu.MenuAdapter

object DrawableUtils {
    private val teamLogosUrlDelegate = lazyFast {
        DirectvApi.config.optaSdApi?.teamLogosUrl
    }
    /**
     * Each logo builder below appends the team id and ".png" to this base, so team id 12 gives the
     * base followed by "12.png".
     */
    private val teamLogosUrl
        get() = teamLogosUrlDelegate.value

    /**
     * Returns null when the icon resource cannot be resolved, and the untinted drawable when the
     * item does not ask for a tint. Otherwise the icon is app_green while the view is activated
     * and app_black in every other state.
     */
    fun getMenuTintedDrawable(context: Context, item: MenuAdapter.MenuItem): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, item.iconId) ?: return null
        if (!item.needToTint) return drawable
        // mutate() gives the wrapped drawable its own state, so the tint set here does not recolor
        // other drawables loaded from the same resource.
        val wraped = DrawableCompat
            .wrap(drawable)
            .mutate()
        // ColorStateList uses the first row whose states match, and the empty array matches every
        // state, so that row must stay last as the default.
        var state = arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf())
        var color = intArrayOf(ContextCompat.getColor(context, R.color.app_green), ContextCompat.getColor(context, R.color.app_black))
        DrawableCompat.setTintList(wraped, ColorStateList(state, color))
        return wraped
    }

    /**
     * Uses the same wrap, mutate and tint steps as the menu icon, but keys them on the pressed
     * state: app_blue_preview_header while pressed, app_white otherwise. Returns null when the
     * resource cannot be resolved.
     */
    fun getFabTintedDrawable(context: Context, drawableResId: Int): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, drawableResId) ?: return null
        val wraped = DrawableCompat.wrap(drawable).mutate()
        var state = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
        var color = intArrayOf(
                ContextCompat.getColor(context, R.color.app_blue_preview_header),
                ContextCompat.getColor(context, R.color.app_white))
        DrawableCompat.setTintList(wraped, ColorStateList(state, color))
        return wraped
    }


    /**
     * Scales the image to fit inside the view, keeping its aspect ratio, and shows no placeholder.
     */
    fun loadFitCenter(imageView: ImageView, url: String?) {
        Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions.fitCenterTransform())
                .into(imageView)

    }

    /**
     * Uses the same fit-center load, with a placeholder resource shown while the request runs.
     */
    fun loadImageFitCenter(imageView: ImageView, url: String?, @DrawableRes placeholder: Int = 0) {
        Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions.fitCenterTransform().placeholder(placeholder))
                .into(imageView)
    }

    /**
     * override(size) sets both width and height to size pixels, so Glide decodes the image for
     * that square box instead of the view's measured size.
     */
    fun loadFitCenter(imageView: ImageView, url: String?, size: Int) {
        Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions.fitCenterTransform().override(size))
                .into(imageView)
    }

    /**
     * Loads into a custom target instead of the view, so the result can be wrapped in a layer
     * drawable before the view shows it.
     */
    fun loadFabFitCenterTarget(imageView: ImageView, url: String?, size: Int) {
        Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions.fitCenterTransform().override(size))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The image is layer index 1. With the insets below, the layered
                        // drawable's intrinsic size equals the fab_size_normal box, and the
                        // transparent layer fills that box.
                        val drawable = LayerDrawable(
                                arrayOf(ColorDrawable(Color.TRANSPARENT), resource))
                        // Centers the image in the box: for a 168 px box and a 96 px wide image,
                        // the left and right insets are (168 - 96) / 2 = 36 px each. Height works
                        // the same way.
                        val horizontalInsetPixel = (imageView.resources.getDimensionPixelSize(R.dimen.fab_size_normal) - resource.intrinsicWidth) / 2
                        val verticalInsetPixel = (imageView.resources.getDimensionPixelSize(R.dimen.fab_size_normal) - resource.intrinsicHeight) / 2
                        drawable.setLayerInset(1, horizontalInsetPixel,
                                verticalInsetPixel,
                                horizontalInsetPixel,
                                verticalInsetPixel)
                        imageView.setImageDrawable(drawable)
                    }
                })
    }

    /**
     * Crops the image to fill the view. The placeholder defaults to ic_logo_transparent.
     */
    fun loadCenterCrop(imageView: ImageView, url: String?, @DrawableRes placeholder: Int = R.drawable.ic_logo_transparent) {
        Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions.centerCropTransform().placeholder(placeholder))
                .into(imageView)
    }

    /**
     * Applies no transform of its own, only the placeholder, which defaults to
     * ic_logo_transparent.
     */
    fun loadImage(imageView: ImageView, url: String?, @DrawableRes placeholder: Int = R.drawable.ic_logo_transparent) {
        Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions().placeholder(placeholder))
                .into(imageView)
    }

    /**
     * RESOURCE disk caching stores the decoded, circle-cropped result instead of the original
     * download.
     */
    fun loadImageCircleCrop(imageView: ImageView, url: String?) {
        Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .circleCrop())
            .into(imageView)
    }

    /**
     * A non-null logoUrl is used as it is. Only when logoUrl is null is the URL built from the
     * logo base and teamId. The load is fit-center with no placeholder.
     */
    fun loadClubLogo(imageView: ImageView,
                     teamId: String?,
                     logoUrl: String? = null) {
        loadFitCenter(imageView, logoUrl?.let { it } ?: teamLogosUrl + teamId + ".png")
    }

    /**
     * Always builds the URL from teamId. A call that passes two strings resolves to the overload
     * below, which prefers an explicit logo URL.
     */
    fun loadClubLogoByIDWithPlaceHolder(imageView: ImageView,
                                        teamId: String?,
                                        placeholder: Int = R.drawable.ic_team_placeholder) {
        Glide.with(imageView.context)
                .load(teamLogosUrl + teamId + ".png")
                .apply(RequestOptions().placeholder(placeholder))
                .into(imageView)
    }

    /**
     * Uses logoUrl when it is non-null and the built team URL otherwise. The placeholder defaults
     * to ic_team_placeholder.
     */
    fun loadClubLogoByIDWithPlaceHolder(imageView: ImageView,
                                        logoUrl: String?,
                                        teamId: String?,
                                        placeholder: Int = R.drawable.ic_team_placeholder) {
        Glide.with(imageView.context)
                .load(logoUrl?.let { it } ?: teamLogosUrl + teamId + ".png")
                .apply(RequestOptions().placeholder(placeholder))
                .into(imageView)
    }

    /**
     * Always builds the team URL from the id, then loads it with the circle crop.
     */
    fun loadClubLogoCircleCrop(imageView: ImageView, teamId: String?) {
        loadImageCircleCrop(imageView, teamLogosUrl + teamId +".png")
    }

    /**
     * Cleans the URL first, then loads it fit-center with the given placeholder.
     */
    fun loadLiveLogos(iv: ImageView, url: String?, placeholder: Int = 0) {
        loadImageFitCenter(iv, cleanUrlIfNeed(url), placeholder)
    }

    /**
     * Only URLs containing "image.php" (in any case) are changed, and only "&amp;" becomes "&".
     * For example, "image.php?a=1&amp;b=2" becomes "image.php?a=1&b=2". Null and all other URLs
     * pass through unchanged.
     */
    fun cleanUrlIfNeed(url: String?): String? {
        return if (url?.contains("image.php", true) == true)
            url.replace("&amp;", "&")
        else url
    }

    /**
     * Takes a full URL instead of a team id and cleans it before loading.
     */
    fun loadClubLogoWithPlaceHolder(imageView: ImageView, url: String?, placeholder: Int = R.drawable.ic_team_placeholder) {
        Glide.with(imageView.context)
                .load(cleanUrlIfNeed(url))
                .apply(RequestOptions().placeholder(placeholder))
                .into(imageView)
    }
}
