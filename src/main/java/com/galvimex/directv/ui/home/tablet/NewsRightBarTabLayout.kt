/*
 * Extends TabLayout so that, after the standard pager setup, each tab gets a custom view showing
 * its page title and a divider between neighbouring tabs.
 */
package com.galvimex.directv.ui.home.tablet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.galvimex.directv.databinding.TabNewsRightBarBinding

class NewsRightBarTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
        // No custom views are made when the pager or its adapter is null.
        viewPager?.adapter?.let {
            for (position in 0 until it.count) {
                val view = TabNewsRightBarBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    false
                )
                view.text.text = it.getPageTitle(position)
                // Tabs created by super follow adapter order, so each position gets the view
                // holding its own title.
                getTabAt(position)?.customView = view.root
                // The divider shows on every tab except the last. With three pages, positions 0
                // and 1 get one and 2 does not, and a single tab gets none.
                if (it.count > 1 && position < (it.count - 1)) {
                    view.divider.isVisible = true
                } else {
                    view.divider.isVisible = false
                }
            }
        }
    }

}
