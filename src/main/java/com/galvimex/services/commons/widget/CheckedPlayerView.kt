/*
 * PlayerView that implements Checkable and draws a check-mark drawable over its children while
 * checked. With a photo, the mark overlaps the photo's bottom trailing corner. Without one, it
 * sits after the name, and updateMargin gives the name an end margin so the text leaves room for
 * the mark. setChecked and the hasPhoto setter both re-run updateMargin in the no-photo case.
 * dispatchDraw then positions the mark on every draw from the children's current bounds.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Checkable

import com.galvimex.services.commons.R
import com.galvimex.services.commons.extentions.isRtl

import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat

class CheckedPlayerView : PlayerView, Checkable {

    /**
     * Setting a new drawable triggers a redraw.
     */
    var checkedMarkDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.netco_ic_checked_mark)!!
        set(drawable) {
            field = drawable
            invalidate()
        }

    private var checkedState = false

    /**
     * A 4dp gap converted to pixels, placed between the name and the mark and also added to the
     * name's margin.
     */
    private val checkNoPhotoOffset: Int

    constructor(context: Context) : super(context) {
        // Each constructor clears the will-not-draw flag that view groups carry by default. Each
        // one also computes the gap, because the val must be assigned on every constructor path.
        setWillNotDraw(false)

        checkNoPhotoOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, this.context.resources.displayMetrics).toInt()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)

        checkNoPhotoOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, this.context.resources.displayMetrics).toInt()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)

        checkNoPhotoOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, this.context.resources.displayMetrics).toInt()
    }

    override fun isChecked() = checkedState

    override fun setChecked(checked: Boolean) {
        // Repeated calls with the same value do nothing.
        if (checkedState != checked) {
            checkedState = checked
            // With a photo, the mark sits on the photo, so the name's margin is left alone.
            if (!hasPhoto) {
                updateMargin()
            }
            invalidate()
        }
    }

    override var hasPhoto: Boolean
        get() = super.hasPhoto
        set(value) {
            super.hasPhoto = value
            if (!value) {
                updateMargin()
            }
        }

    private fun updateMargin() {
        // Worked example: a 24px-wide mark and a 4dp gap at density 2 (8px) give a 32px end margin
        // when checked, and 0 when unchecked.
        val checkOffset = if (isChecked) checkedMarkDrawable.intrinsicWidth + checkNoPhotoOffset else 0
        val playerNameLayoutParams = this.name.layoutParams as ViewGroup.MarginLayoutParams
        // The end margin follows layout direction. Reassigning layoutParams makes the name lay out
        // again.
        MarginLayoutParamsCompat.setMarginEnd(playerNameLayoutParams, checkOffset)
        this.name.layoutParams = playerNameLayoutParams
    }

    override fun toggle() {
        // Going through the isChecked property calls setChecked, so the margin update and redraw
        // still happen.
        isChecked = !checkedState
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The mark is drawn after the children, so it appears on top of them.
        super.dispatchDraw(canvas)

        if (checkedState) {
            val width = checkedMarkDrawable.intrinsicWidth
            val height = checkedMarkDrawable.intrinsicHeight
            val top: Int
            val left: Int

            if (hasPhoto) {
                // A quarter of the mark hangs below the photo. In LTR with width 24 and
                // photo.right 100, left is 82, so the mark spans 82 to 106. In RTL, it spans from
                // photo.left minus 6 to photo.left plus 18.
                top = photo.bottom - height * 3 / 4
                left = if (isRtl()) photo.left - width / 4 else photo.right - width * 3 / 4
            } else {
                // Centers the mark on the name vertically. For example, name top 10, bottom 50 and
                // height 24 give top 18.
                top = (name.bottom + name.top - height) / 2
                // Places the mark one gap past the name's trailing edge, clamped so it never
                // leaves the view: at 0 in RTL, and at measuredWidth minus its width in LTR.
                left = if (isRtl()) Math.max(name.left - checkNoPhotoOffset - width, 0) else Math.min(name.right + checkNoPhotoOffset, measuredWidth - width)
            }

            checkedMarkDrawable.setBounds(left, top, left + width, top + height)
            checkedMarkDrawable.draw(canvas!!)
        }
    }
}
