/*
 * An ActionButton whose default style attribute is netco_SecondaryActionButtonStyle and whose
 * defaultStyle is the SecondaryAction button style.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.util.AttributeSet

import com.galvimex.services.commons.R

class SecondaryActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.netco_SecondaryActionButtonStyle
) : ActionButton(
    context,
    attrs,
    defStyle) {
    override val defaultStyle: Int get() = R.style.Netco_Widget_Button_SecondaryAction
}
