/*
 * Supplies one SportMatchCenterFragment per match center tab taken from the app config, all in the
 * mode given to the adapter. Tab titles are upper-cased using the Spanish locale.
 */
package com.galvimex.directv.ui.matchcenter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseStatePagerAdapter
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.view.tab.DirectvTabIndicator

internal class MatchCenterPagerAdapter(context: Context, fm: FragmentManager, val mode: PhoneMatchCenterFragment.MatchCenterMode) : BaseStatePagerAdapter(fm) {
    /**
     * Loaded once at construction, so the tab count and order stay fixed for the life of this
     * adapter.
     */
    val tabs: List<DirectvTabIndicator.Tab> = DirectvApi.config.getMatchCenterTabs(context)

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val id = tabs[position].id

        // A tab without an id is given an empty string id.
        return SportMatchCenterFragment.newInstance(id ?: "", mode)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].text?.toUpperCase(AppHelper.LOCALE_SPANISH)
    }
}
