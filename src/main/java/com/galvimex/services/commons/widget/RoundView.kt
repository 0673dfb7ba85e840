/*
 * A centered text view with a fixed background color, text appearance and minimum height. Each of
 * the three constructors applies the same four settings after super. These settings therefore take
 * precedence over matching attributes given in XML.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.appcompat.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity

import com.galvimex.services.commons.R

class RoundView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.netco_round_view_bkg))
        TextViewCompat.setTextAppearance(
            this,
            R.style.Netco_TextAppearance_Round
        )
        // Set after super, so a gravity or minHeight from XML is replaced as well; minHeight is
        // only a lower bound, and longer text can still make the view taller.
        gravity = Gravity.CENTER
        minHeight = resources.getDimensionPixelSize(R.dimen.netco_round_view_min_height)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.netco_round_view_bkg))
        TextViewCompat.setTextAppearance(
            this,
            R.style.Netco_TextAppearance_Round
        )
        gravity = Gravity.CENTER
        minHeight = resources.getDimensionPixelSize(R.dimen.netco_round_view_min_height)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.netco_round_view_bkg))
        TextViewCompat.setTextAppearance(
            this,
            R.style.Netco_TextAppearance_Round
        )
        gravity = Gravity.CENTER
        minHeight = resources.getDimensionPixelSize(R.dimen.netco_round_view_min_height)
    }
}
