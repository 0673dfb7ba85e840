/*
 * Loads images into an ImageView through Glide, from either a URL string or a File, with a circle
 * crop, a center crop or no transformation. Each load method returns at once when the target view
 * is null. When the source is null, it clears the view's Glide request and drawable, so a reused
 * view does not keep an earlier image. Glide is bound to the target view's own context.
 * getBitmapFromDrawable separately pulls a still-usable bitmap out of a drawable.
 */
package com.galvimex.services.commons.imageloading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.services.commons.imageloading.glide.CropCircleTransformation

import java.io.File

object ImageLoader {

    /**
     * The circle crop goes through CropCircleTransformation, so the result is a square whose side
     * is the shorter side of the source.
     */
    fun loadCircleCroppedImage(context: Context, url: String?, targetView: ImageView?) {
        if (targetView == null) {
            return
        }

        when (url) {
            null -> {
                // Clearing the request before nulling the drawable stops an in-flight load from
                // writing into the view afterwards.
                Glide.with(targetView.context).clear(targetView)
                targetView.setImageDrawable(null)
            }
            else -> Glide.with(targetView.context).load(url).apply(RequestOptions().transform(CropCircleTransformation())).into(targetView)
        }
    }

    fun loadCircleCroppedImage(context: Context, file: File?, targetView: ImageView?) {
        if (targetView == null) {
            return
        }

        when (file) {
            null -> {
                Glide.with(targetView.context).clear(targetView)
                targetView.setImageDrawable(null)
            }
            else -> Glide.with(targetView.context).load(file).apply(RequestOptions().transform(CropCircleTransformation())).into(targetView)
        }
    }

    /**
     * centerCrop scales the image to fill the view and cuts off whatever overflows.
     */
    fun loadCenterCropImage(context: Context, url: String?, targetView: ImageView?) {
        if (targetView == null) {
            return
        }

        when (url) {
            null -> {
                Glide.with(targetView.context).clear(targetView)
                targetView.setImageDrawable(null)
            }
            else -> Glide.with(targetView.context).load(url).apply(RequestOptions().centerCrop()).into(targetView)
        }
    }

    fun loadCenterCropImage(context: Context, file: File?, targetView: ImageView?) {
        if (targetView == null) {
            return
        }

        when (file) {
            null -> {
                Glide.with(targetView.context).clear(targetView)
                targetView.setImageDrawable(null)
            }
            else -> Glide.with(targetView.context).load(file).apply(RequestOptions().centerCrop()).into(targetView)
        }
    }

    /**
     * No RequestOptions are applied, so only Glide's defaults shape the result.
     */
    fun loadImage(context: Context, url: String?, targetView: ImageView?) {
        if (targetView == null) {
            return
        }

        when (url) {
            null -> {
                Glide.with(targetView.context).clear(targetView)
                targetView.setImageDrawable(null)
            }
            else -> Glide.with(targetView.context).load(url).into(targetView)
        }
    }

    /**
     * Only a BitmapDrawable whose bitmap is not recycled yields a bitmap. A null drawable, any
     * other drawable type, a null bitmap or a recycled bitmap makes bitmap?.isRecycled null or
     * true, which falls to the else branch and returns null.
     */
    fun getBitmapFromDrawable(drawable: Drawable?): Bitmap? {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
        return when (bitmap?.isRecycled) {
            false -> bitmap
            else -> null
        }
    }
}
