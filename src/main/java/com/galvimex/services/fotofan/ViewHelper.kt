package com.galvimex.services.fotofan

import android.graphics.Matrix
import android.view.TextureView

object ViewHelper {

    /**
     * Scales the texture so the video keeps its aspect ratio, centred inside the view.
     * videoSize is (width, height); a zero size leaves the transform untouched.
     */
    fun adjustAspectRatio(textureView: TextureView, videoSize: Pair<Int, Int>) {
        val (videoWidth, videoHeight) = videoSize
        val viewWidth = textureView.width
        val viewHeight = textureView.height
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        val aspectRatio = videoHeight.toDouble() / videoWidth
        val newWidth: Int
        val newHeight: Int
        if (viewHeight > (viewWidth * aspectRatio).toInt()) {
            // limited by narrow width; restrict height
            newWidth = viewWidth
            newHeight = (viewWidth * aspectRatio).toInt()
        } else {
            // limited by short height; restrict width
            newWidth = (viewHeight / aspectRatio).toInt()
            newHeight = viewHeight
        }
        val xoff = (viewWidth - newWidth) / 2f
        val yoff = (viewHeight - newHeight) / 2f
        val matrix = Matrix()
        textureView.getTransform(matrix)
        matrix.setScale(newWidth.toFloat() / viewWidth, newHeight.toFloat() / viewHeight)
        matrix.postTranslate(xoff, yoff)
        textureView.setTransform(matrix)
    }
}
