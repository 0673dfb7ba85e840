/*
 * ActionButton that defaults to the main-action style attribute and style, with a minimum height
 * taken from a dimension resource.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.util.AttributeSet
import com.galvimex.services.commons.R

open class MainActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = R.attr.netco_MainActionButtonStyle)
    : ActionButton(context, attrs, defStyleAttr) {

    init {
        minimumHeight = resources.getDimensionPixelOffset(R.dimen.netco_main_action_button_height)
    }

    override val defaultStyle: Int
        get() = R.style.Netco_Widget_Button_MainAction
}
