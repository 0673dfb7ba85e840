/*
 * A ProgressBar whose shared init block, run by every constructor, replaces the progress drawable
 * with the webview progress drawable tinted in colorPrimaryDark.
 */
package com.galvimex.directv.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.galvimex.directv.R

class TintedProgressBar : ProgressBar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val progressBar = ContextCompat.getDrawable(context, R.drawable.webview_progress_bar_bg)
        val progressBarIcon = progressBar?.let {
            // If the drawable resource cannot be loaded, both the wrap and the tint are skipped
            // and the default progress drawable stays in place.
            DrawableCompat.wrap(it)
        }
        progressBar?.let {
            // The tint is set on the drawable loaded from the resource. The wrapped result is what
            // is installed as progressDrawable.
            DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.colorPrimaryDark))
            progressBarIcon?.let { icon ->
                progressDrawable = icon
            }
        }
    }
}
