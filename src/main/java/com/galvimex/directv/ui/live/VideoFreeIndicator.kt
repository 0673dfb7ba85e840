/*
 * A horizontal indicator that shows either its free child or its locked child and tints its
 * background to match. Assigning the free property switches between the two states.
 */
package com.galvimex.directv.ui.live

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galvimex.directv.R
import com.galvimex.directv.databinding.ViewVideoFreeIndicatorBinding

class VideoFreeIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the root attaches the layout's children directly to this view.
     */
    private val binding = ViewVideoFreeIndicatorBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL

        setBackgroundResource(R.drawable.bg_free_video_indicator)
    }

    /**
     * The initializer doesn't run the setter, so visibility and tint stay as inflated until free
     * is first assigned.
     */
    var free: Boolean = false
        set(value) {
            field = value

            val backgroundColorResId: Int = if (value) R.color.video_free else R.color.video_locked
            binding.free.visibility = if (value) View.VISIBLE else View.GONE
            binding.locked.visibility = if (value) View.GONE else View.VISIBLE
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColorResId))
        }
}
