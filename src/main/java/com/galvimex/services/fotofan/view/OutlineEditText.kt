/*
 * An edit text that first grows its top and bottom padding by a 4dp vertical inset, then lets an
 * OutlineDrawer paint an outline under its text. Setting outlineColor passes the color to the
 * drawer and redraws the view. While the color is 0, onDraw skips the outline and draws only the
 * text.
 */
package com.galvimex.services.fotofan.view

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatEditText
import android.util.AttributeSet
import android.util.TypedValue

class OutlineEditText @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = android.R.attr.editTextStyle)
    : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Both insets are converted from dp to pixels with the display density, so at density 2 they
     * become 32px and 8px.
     */
    private val horizontalInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                            16f,
                                                            resources.displayMetrics)
    private val verticalInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                          4f,
                                                          resources.displayMetrics)
    private val outlineDrawer = OutlineDrawer(this, horizontalInset, verticalInset)

    var outlineColor: Int = 0
        set(value) {
            field = value
            outlineDrawer.outlineColor = value
            invalidate()
        }

    init {
        // toInt truncates, so an inset of 10.5px adds only 10px of padding on each side.
        setPadding(paddingLeft,
                   paddingTop + verticalInset.toInt(),
                   paddingRight,
                   paddingBottom + verticalInset.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        // The outline is only drawn once a color has been set
        if (outlineColor != 0) {
            outlineDrawer.draw(canvas)
        }
        // The outline is drawn before super, so the text is painted over it.
        super.onDraw(canvas)
    }
}
