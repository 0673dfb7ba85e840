/*
 * Base class for ViewPager adapters whose page count is the size of the given items list; only the
 * current page's fragment is moved to the resumed state.
 */
package com.galvimex.directv.ui.news

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class BaseFragmentPagerAdapter<out T>(
    val items: List<T>,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = items.size


}
