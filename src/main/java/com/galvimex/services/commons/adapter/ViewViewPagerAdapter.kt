/*
 * Serves a ViewPager from plain views: createView inflates each page, which is added to the
 * container and returned as its own key, so destroyItem removes that view and isViewFromObject
 * compares by equality.
 */
package com.galvimex.services.commons.adapter

import androidx.viewpager.widget.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ViewViewPagerAdapter : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = createView(inflater, container, position)
        // Views without layout params fill the pager.
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup, position: Int): View
}
