/*
 * A horizontal stepper for an integer rating, with a minus button, a value label that shows a dash
 * at minValue, and a plus button. Every change goes through the value setter, whether it comes
 * from clicks, the bound setters or init. The setter clamps the number, enables or disables the
 * buttons, switches between dash and label, and calls onRateChangeListener only when the stored
 * value changes. Init picks a normal or mini layout from an attribute and tints the icons and
 * backgrounds with the accent color, using a masked color for the disabled state.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.galvimex.services.commons.R
import com.galvimex.services.commons.ThemeUtils

class RateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * STATES lists the disabled state before the empty set, which matches every state, so the
     * disabled color applies only while the view is disabled. Swapping the two entries would make
     * the normal color apply everywhere.
     */
    companion object {
        /**
         * Any rateSize other than SIZE_NORMAL selects the mini layout.
         */
        private const val SIZE_NORMAL = 0
        private const val SIZE_MINI = 1

        //@formatter:off
        private val STATES = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        //@formatter:on
    }

    private val voteDown: ImageView
    private val voteDownContainer: FrameLayout
    private val voteUp: ImageView
    private val voteUpContainer: FrameLayout
    private val voteValueText: TextView
    private val voteValueContainer: View
    private val dashView: View

    /**
     * Called with the clamped value, and only when it differs from the stored one.
     */
    var onRateChangeListener: ((Int) -> Unit)? = null

    var minValue = 0
        set(value) {
            // Reassigning value reruns the clamp and the button states against the new bound,
            // which can change value and fire the listener.
            field = value
            //revalidate
            this.value = this.value
        }

    var maxValue = 10
        set(value) {
            field = value
            //revalidate
            this.value = this.value
        }

    /**
     * The initializer stores minValue directly without running the setter; init later assigns
     * through the setter once the child views exist.
     */
    var value: Int = minValue
        set(value) {
            var validValue = value
            // With the defaults 0 and 10: 12 becomes 10 with plus disabled, 1 stays 1 with minus
            // disabled, -3 becomes 0 with minus disabled, and 5 leaves both buttons enabled.
            if (value >= maxValue) {
                voteDownContainer.isClickable = true
                voteDown.isEnabled = true
                voteUpContainer.isClickable = false
                voteUp.isEnabled = false

                validValue = maxValue
            } else if (value <= minValue + 1) {
                voteDownContainer.isClickable = false
                voteDown.isEnabled = false
                voteUpContainer.isClickable = true
                voteUp.isEnabled = true

                if (value < minValue) {
                    validValue = minValue
                }
            } else {
                voteDownContainer.isClickable = true
                voteDown.isEnabled = true
                voteUpContainer.isClickable = true
                voteUp.isEnabled = true
            }
            // At minValue the dash replaces the number; INVISIBLE keeps both views' space, so the
            // row does not change size when they swap.
            if (validValue == minValue) {
                dashView.visibility = View.VISIBLE
                voteValueText.visibility = View.INVISIBLE
            } else {
                dashView.visibility = View.INVISIBLE
                voteValueText.visibility = View.VISIBLE
            }

            voteValueText.text = validValue.toString()
            // Text and buttons refresh on every assignment, but the field and the listener only
            // update when the clamped value differs.
            if (field != validValue) {
                field = validValue
                onRateChangeListener?.invoke(validValue)
            }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        //@formatter:off
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NetcoRateView, 0, 0)
        val rateSize = typedArray.getInt(R.styleable.NetcoRateView_netco_rateSize, SIZE_NORMAL)
        typedArray.recycle()

        inflate(context, if (rateSize == SIZE_NORMAL) R.layout.netco_rate_view else R.layout.netco_rate_view_mini, this)

        voteDown = findViewById<ImageView>(R.id.voteDown)!!.apply {
            setImageDrawable(createTintedDrawable(R.drawable.netco_ic_remove_black_24dp))
            tintBackground(this)
        }
        voteDownContainer = findViewById<FrameLayout>(R.id.voteDownContainer)!!
        voteUp = findViewById<ImageView>(R.id.voteUp)!!.apply {
            setImageDrawable(createTintedDrawable(R.drawable.netco_ic_add_black_24dp))
            tintBackground(this)
        }
        voteUpContainer = findViewById<FrameLayout>(R.id.voteUpContainer)!!

        voteValueText = findViewById<TextView>(R.id.voteValue)!!
        voteValueContainer = findViewById<View>(R.id.voteValueContainer)!!.apply {
            tintBackground(this)
        }
        dashView = findViewById<View>(R.id.dash)!!
        //@formatter:on
        voteDownContainer.setOnClickListener {
            // Minus is disabled at minValue + 1 and below, so clicking it steps no lower than
            // minValue + 1.
            value -= 1
        }
        voteUpContainer.setOnClickListener {
            // From minValue, plus jumps straight to maxValue instead of stepping by one.
            if (value == minValue) {
                value = maxValue
            } else {
                value += 1
            }
        }

        // Runs the setter after the views exist, so the buttons and dash start in a consistent
        // state; no listener is set yet at this point.
        value = 0
    }

    /**
     * The !! throws if the tinted drawable comes back null.
     */
    private fun createTintedDrawable(@DrawableRes drawableRes: Int): Drawable =
        ThemeUtils.tintDrawableByColorState(context, drawableRes, createColorState())!!

    private fun tintBackground(view: View) {
        val inputDrawable = view.background
        // Replaces the background given by the layout with a copy tinted by the same enabled and
        // disabled colors as the icons.
        ViewCompat.setBackground(
            view,
            ThemeUtils.tintDrawableByColorState(inputDrawable, createColorState())
        )
    }

    private fun createColorState(): ColorStateList {
        val disabledColor = ContextCompat.getColor(context, R.color.netco_disabled_state_mask)
        val normalColor = ThemeUtils.getColor(context, R.attr.colorAccent)

        // The disabled color is the accent ANDed bit by bit with the mask color: a mask of
        // 0x80FFFFFF and an accent of 0xFF2196F3 give 0x802196F3, the accent at half alpha.
        return ColorStateList(
            STATES, intArrayOf(
                disabledColor and normalColor,
                normalColor
            )
        )
    }
}
