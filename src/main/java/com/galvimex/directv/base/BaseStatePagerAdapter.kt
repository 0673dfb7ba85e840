/*
 * Pager adapter that keeps a weak reference to each page fragment it currently has created, keyed
 * by position, so callers can reach a live page through getFragment. instantiateItem records the
 * reference and destroyItem removes it. getFragment returns null for a position that was never
 * created, has been destroyed, or whose fragment has been garbage-collected.
 */
package com.galvimex.directv.base

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference

abstract class BaseStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    val pageReferenceMap = HashMap<Int, WeakReference<Fragment>>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        pageReferenceMap.remove(position)
    }

    fun getFragment(key: Int): Fragment? {
        return pageReferenceMap[key]?.get()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        pageReferenceMap[position] = WeakReference(fragment)
        return fragment
    }

    // Every page is treated as changed, so all pages are recreated on notifyDataSetChanged
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
