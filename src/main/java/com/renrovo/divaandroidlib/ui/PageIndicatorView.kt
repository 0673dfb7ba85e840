/*
 * Builds a row of page indicators from uiService's multicam pager state and lets a tap select a
 * page. initialize reads the selected index and page total, rebuilds the indicators in
 * indicatorsWrapper and highlights the selected one. Each tap writes that indicator's index back
 * to uiService.multicamPagerSelected. initialize relies on indicatorsWrapper having been set by
 * inflateLayout. dispose only detaches the click listeners and leaves the views in place.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.services.UIService

class PageIndicatorView : UIView {

    private lateinit var uiService: UIService

    private lateinit var indicatorsWrapper: LinearLayout

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun inflateLayout(context: Context?) {
        View.inflate(this.context, R.layout.page_indicator_view, this)

        indicatorsWrapper = this.findViewById(R.id.indicators_wrapper)!!
    }

    override fun initialize(divaEngine: DivaEngine)
    {
        uiService = divaEngine.uiService

        val currentPos = uiService.multicamPagerSelected
        // With multicamPagerTotal 3, lastPos is 2 and indicators 0..2 are built; a total of 0
        // gives -1, and no indicators are added.
        val lastPos = uiService.multicamPagerTotal - 1

        // Clearing first keeps repeated initialize calls from stacking duplicate indicators.
        this.indicatorsWrapper.removeAllViews()

        if (lastPos >= 0) {
            for (i in 0..lastPos) {
                val indicatorView = View(context)
                val pageIndicator = ContextCompat.getDrawable(context, R.drawable.page_indicator)
                // mutate gives this indicator its own drawable state, so colouring the selected
                // one does not change indicators built from the same resource.
                val layerDrawable = pageIndicator?.mutate() as LayerDrawable

                this.indicatorsWrapper.addView(indicatorView, LinearLayout.LayoutParams(layerDrawable.intrinsicWidth, layerDrawable.intrinsicHeight))
                // Only the indicator whose index equals multicamPagerSelected gets white passed to
                // setDrawableColor for its shape layer.
                if (i == currentPos) {
                    Commons.Colors.setDrawableColor(layerDrawable.findDrawableByLayerId(R.id.shape), ContextCompat.getColor(context, android.R.color.white))
                }

                indicatorView.background = layerDrawable
                indicatorView.setOnClickListener {
                    // The lambda captures this loop's i, so each indicator selects its own page.
                    uiService.multicamPagerSelected = i
                }
            }
        }

    }

    override fun dispose()
    {
        // Uses childCount rather than the pager total, so it covers exactly the indicators
        // currently present.
        val lastPos = this.indicatorsWrapper.childCount - 1

        if (lastPos >= 0) {
            for (i in 0..lastPos) {
                val indicator = this.indicatorsWrapper.getChildAt(i)
                indicator.setOnClickListener(null)
            }
        }
    }
}
