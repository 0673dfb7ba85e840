/*
 * Inflates a toolbar item layout into this frame, fills its label and icon once from XML
 * attributes at construction, and exposes a badge counter that callers update later.
 */
package com.galvimex.directv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galvimex.directv.R

class ToolbarIconView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val indicator: TextView
    private val label: TextView
    private val icon: ImageView

    init {
        // Passing true attaches the inflated children to this frame, so the lookups below find
        // them; they must be assigned before handleAttrs uses the fields.
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_icon, this, true)
        indicator = findViewById(R.id.indicator)!!
        label = findViewById(R.id.text)!!
        icon = findViewById(R.id.icon)!!
        handleAttrs(attrs)
    }

    /**
     * Set the indicator count value text.
     * Hide indicator if value less or equals 0
     * @param count to display
     */
    fun setCounter(count: Int) {
        indicator.text = count.toString()
        // INVISIBLE rather than GONE keeps the badge's space in the layout; a count of 0 still
        // sets the text "0" but hides it.
        indicator.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
    }

    private fun handleAttrs(attrs: AttributeSet?) {
        // A view built from code has no attributes, so the label and icon keep whatever the layout
        // defines.
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                    it,
                    R.styleable.ToolbarIconView,
                    0, 0
            )

            try {
                // index 1: label text
                val text = a.getText(1)
                label.text = text
                // index 0: icon drawable
                val iconId = a.getResourceId(0, 0)
                icon.setImageResource(iconId)
            } finally {
                // Typed arrays are pooled, so recycle runs in finally even if reading an attribute
                // throws.
                a.recycle()
            }
        }
    }
}
