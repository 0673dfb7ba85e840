/*
 * FrameLayout button that inflates a layout holding a label and an icon, then styles them from the
 * NetcoActionButton attributes. These come from defStyleAttr in the theme or, failing that, from
 * defaultStyle. The init block applies the text appearance, text, icon, background colour and
 * stroke, then recycles the typed array. When the text appearance gives only a single colour, a
 * two-state colour list is built so the label changes colour when disabled. The icon is tinted
 * with the label's resulting colour, and getBaseline lets parent layouts align on the label's
 * text.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.galvimex.services.commons.R
import com.galvimex.services.commons.ThemeUtils

open class ActionButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.netco_ActionButtonStyle) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * A ColorStateList picks the first matching entry. The negated state_enabled entry matches
         * only disabled views, and the empty array matches every state, so the order of these two
         * entries matters.
         */
        private val buttonStates = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                IntArray(0))
    }

    protected open val defaultStyle: Int = R.style.Netco_Widget_Button_Action

    protected val buttonContent: View
    protected val label: TextView
    protected val icon: ImageView

    /**
     * Reads and writes go straight to the inner label.
     */
    var text: CharSequence?
        get() = label.text
        set(value) {
            label.text = value
        }

    init {
        // The minimum height comes from a dimension resource and is applied before the layout is
        // inflated into this view.
        minimumHeight = resources.getDimensionPixelOffset(R.dimen.netco_secondary_action_button_height)

        inflate(context, R.layout.netco_view_action_button, this)

        // The !! makes construction throw if the inflated layout lacks any of these ids.
        buttonContent = findViewById(R.id.buttonContent)!!
        label = findViewById(R.id.text)!!
        icon = findViewById(R.id.icon)!!

        // The theme's selectable background is used as the foreground, so touch feedback draws
        // over the content.
        foreground = ThemeUtils.getDrawable(context, R.attr.selectableItemBackground)

        val styledAttrs = context.theme.obtainStyledAttributes(
                attrs, R.styleable.NetcoActionButton, defStyleAttr, defaultStyle)

        TextViewCompat.setTextAppearance(label, styledAttrs.getResourceId(
                R.styleable.NetcoActionButton_android_textAppearance, R.style.Netco_TextAppearance_Button_Action))

        var labelTextColors = label.textColors
        // A stateful list from the text appearance is kept as it is; only a plain colour is
        // replaced.
        if (!labelTextColors.isStateful) {
            labelTextColors = createTextColorStateList(label.currentTextColor)
            label.setTextColor(labelTextColors)
        }

        label.text = styledAttrs.getString(R.styleable.NetcoActionButton_android_text)

        // -1 marks "no icon attribute", which leaves the icon view untouched.
        val iconDrawableRes = styledAttrs.getResourceId(
                R.styleable.NetcoActionButton_android_src, -1)

        if (iconDrawableRes != -1) {
            // label.currentTextColor is read after the colour list is set, so the icon tint
            // matches the label in its current state.
            icon.setImageDrawable(ThemeUtils.tintDrawableByColor(context, iconDrawableRes, label.currentTextColor))
        }

        val backgroundStrokeColor = styledAttrs.getColor(
                R.styleable.NetcoActionButton_netco_backgroundStrokeColor, Color.TRANSPARENT)
        // The fallback of 2 is taken as raw pixels. The stroke is only drawn when a
        // non-transparent stroke colour is given.
        val backgroundStrokeWidth = styledAttrs.getDimensionPixelSize(
                R.styleable.NetcoActionButton_netco_backgroundStrokeWidth, 2)
        val backgroundColor = styledAttrs.getColor(
                R.styleable.NetcoActionButton_netco_backgroundColor, Color.BLACK)

        val backgroundDrawable = GradientDrawable().apply {
            setColor(backgroundColor)

            if (backgroundStrokeColor != Color.TRANSPARENT) {
                setStroke(backgroundStrokeWidth, backgroundStrokeColor)
            }
        }

        ViewCompat.setBackground(this, backgroundDrawable)

        // Recycling happens only after every attribute has been read, since the typed array must
        // not be used afterwards.
        styledAttrs.recycle()
    }

    fun setText(@StringRes textResId: Int) {
        label.setText(textResId)
    }

    override fun getBaseline(): Int {
        // Sums buttonContent's offset in this view, the label's offset in buttonContent, and the
        // label's own baseline. A negative total falls back to the FrameLayout baseline.
        val baseline = buttonContent.top + label.top + label.baseline

        return if (baseline < 0) {
            super.getBaseline()
        } else {
            baseline
        }
    }

    /**
     * The disabled colour is the bitwise AND of the normal colour and a mask colour. For example,
     * a mask with alpha byte 0x80 and colour bytes 0xFF turns 0xFF2196F3 into 0x802196F3, halving
     * the alpha but keeping the hue.
     */
    private fun createTextColorStateList(normalColor: Int) =
            ColorStateList(buttonStates, intArrayOf(
                    normalColor.and(ContextCompat.getColor(context, R.color.netco_disabled_state_mask)),
                    normalColor))
}
