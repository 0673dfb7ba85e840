/*
 * A Material tab layout with a green indicator and a white background. It gives each tab an
 * inflated TabItemVideoBinding view titled from the pager adapter. A shared selection listener
 * switches a title's typeface between the bold and regular fonts loaded at construction.
 * setupWithViewPager must run once the pager has its adapter, because tabs are only customized
 * when an adapter exists.
 */
package com.galvimex.directv.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galvimex.directv.R
import com.galvimex.directv.databinding.TabItemVideoBinding
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import io.github.inflationx.calligraphy3.TypefaceUtils

class DirectvTabLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private val bold = TypefaceUtils.load(context.assets, resources.getString(R.string.font_path_directv_bold))
    private val regular = TypefaceUtils.load(context.assets, resources.getString(R.string.font_path_regular))

    init {
        setSelectedTabIndicatorColor(context.getColorInt(R.color.app_green))
        isTabIndicatorFullWidth = false

        setBackgroundColor(context.getColorInt(R.color.app_white))
    }

    // Shows the selected tab's title in bold and the others in regular
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: Tab?) = Unit

        override fun onTabUnselected(tab: Tab?) {
            tab?.customView?.let {
                it.findViewById<TextView?>(R.id.text)?.typeface = regular
            }
        }

        override fun onTabSelected(tab: Tab?) {
            tab?.customView?.let {
                it.findViewById<TextView?>(R.id.text)?.typeface = bold
            }
        }
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
        viewPager?.adapter?.let { adapter ->
            removeOnTabSelectedListener(tabListener)

            for (index in 0 until adapter.count) {
                val tabBinding = TabItemVideoBinding.inflate(LayoutInflater.from(context), this, false)
                tabBinding.text.text = adapter.getPageTitle(index)

                // Scrollable tabs get 8dp of horizontal padding, while the top and bottom padding
                // from the layout are kept.
                if (tabMode == TabLayout.MODE_SCROLLABLE) {
                    val padding = 8.dpToPx(context).toInt()
                    tabBinding.text.setPadding(padding, tabBinding.text.paddingTop, padding, tabBinding.text.paddingBottom)
                }
                getTabAt(index)?.customView = tabBinding.root
            }
            addOnTabSelectedListener(tabListener)

            // Bolds the title of the page already showing at setup, without waiting for a
            // selection change.
            tabListener.onTabSelected(getTabAt(viewPager.currentItem))
        }
    }
}
