/*
 * Glide bitmap transformation that cuts the source down to a centered circle on a square bitmap.
 * transform paints the source through a BitmapShader onto a pooled ARGB_8888 bitmap of side
 * min(width, height). equals, hashCode and updateDiskCacheKey all key on one fixed ID, so Glide
 * treats every instance as the same transformation for both memory and disk caching.
 */
package com.galvimex.services.commons.imageloading.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * Glide Transformation for image to cropping to a circle
 */
class CropCircleTransformation : BitmapTransformation() {

    companion object {
        private const val ID = "com.galvimex.services.commons.imageloading.glide.CropCircleTransformation"
        /**
         * Encoded once and reused for every disk-cache digest.
         */
        private val ID_BYTES = ID.toByteArray(charset("UTF-8"))
    }

    override fun transform(bitmapPool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Worked example: a 400x300 source gives diameter 300, dx 50 and dy 0, so the middle 300
        // columns are kept.
        val diameter = Math.min(toTransform.width, toTransform.height)
        val dx = (toTransform.width - diameter) / 2
        val dy = (toTransform.height - diameter) / 2
        // ARGB_8888 keeps an alpha channel, so the area outside the drawn circle can stay
        // transparent.
        val bitmap = bitmapPool.get(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        if (dx != 0 || dy != 0) {
            // source isn't square, move viewport to center
            val matrix = Matrix()
            matrix.setTranslate((-dx).toFloat(), (-dy).toFloat())
            shader.setLocalMatrix(matrix)
        }

        paint.shader = shader
        // Anti-aliasing smooths the circle's edge.
        paint.isAntiAlias = true

        // For diameter 300, r is 150, so the circle is centered at (150, 150) and touches all four
        // sides.
        val r = diameter / 2f
        canvas.drawCircle(r, r, r, paint)
        return bitmap
    }

    /**
     * Equality by type alone matches hashCode on the fixed ID, so all instances share cache
     * entries.
     */
    override fun equals(other: Any?): Boolean = other is CropCircleTransformation

    override fun hashCode() = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
