/*
 * Supplies the tablet home's right-hand pager with a compact match center page and, once itemCount
 * is raised to 2, a linear news list at position 1. Changing newsCategory or itemCount calls
 * notifyDataSetChanged, after which getItemPosition keeps the match center and rebuilds the news
 * page with the current category and placeholder color.
 */
package com.galvimex.directv.ui.home.tablet

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseStatePagerAdapter
import com.galvimex.directv.ui.home.HomeNewsMode
import com.galvimex.directv.ui.matchcenter.PhoneMatchCenterFragment

class HomeRightBarPagerAdapter(private val context: Context?,
                               fm: FragmentManager,
                               newsCategory: String?,
                               var placeholderColor: Int) : BaseStatePagerAdapter(fm) {

  var newsCategory: String? = newsCategory
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  /**
   * Starts at 1, so only the match center page shows until this is set to 2.
   */
  var itemCount = 1
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  /**
   * Every position other than 1 gives a match center page.
   */
  override fun getItem(position: Int): Fragment {
    return if (position == 1) {
      HomeNewsListTabletFragment.newInstance(newsCategory, placeholderColor, "", HomeNewsMode.LINEAR)
    } else {
      PhoneMatchCenterFragment.newInstance(PhoneMatchCenterFragment.MatchCenterMode.COMPACT)
    }
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return if (position == 1) context?.getString(R.string.home_tab_news) else context?.getString(R.string.home_tab_match_center)
  }

  override fun getCount() = itemCount

  // Keep the match center page; recreate every other page on data changes
  override fun getItemPosition(obj: Any): Int {
    return if (obj is PhoneMatchCenterFragment) {
      PagerAdapter.POSITION_UNCHANGED
    } else {
      PagerAdapter.POSITION_NONE
    }
  }
}
