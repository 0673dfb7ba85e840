/*
 * A FrameLayout that inflates the small banner layout into itself, paints the default banner
 * background and keeps at least the small banner height. All three constructors run the same three
 * steps after super, so these values override any background or minimum height set in XML.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.widget.FrameLayout

import com.galvimex.services.commons.R

class SmallBannerView: FrameLayout {
    constructor(context: Context): super(context) {
        inflate(getContext(), R.layout.netco_view_small_banner, this)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.netco_banner_default_background))
        // minimumHeight is only a lower bound; taller content still makes the banner grow.
        minimumHeight =
                resources.getDimensionPixelOffset(R.dimen.netco_small_banner_view_height)
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflate(getContext(), R.layout.netco_view_small_banner, this)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.netco_banner_default_background))
        minimumHeight =
                resources.getDimensionPixelOffset(R.dimen.netco_small_banner_view_height)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(getContext(), R.layout.netco_view_small_banner, this)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.netco_banner_default_background))
        minimumHeight =
                resources.getDimensionPixelOffset(R.dimen.netco_small_banner_view_height)
    }
}
