/*
 * Splits the screen into a news list for one category and a detail pane that opens on the article
 * passed in. Both panes are placed in one child transaction when the view is created. Each resume
 * then highlights that article in the list and scrolls to it. Clicks received through
 * NewsInteractor replace only the detail pane and leave the list in place.
 */
package com.galvimex.directv.ui.matchcenter.league

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.home.HomeNewsMode
import com.galvimex.directv.ui.home.tablet.HomeNewsListTabletFragment
import com.galvimex.directv.ui.home.tablet.NewsInteractor
import com.galvimex.directv.ui.news.NewsDetailsFragment
import com.galvimex.directv.util.withArguments
import com.galvimex.kotlin.extensions.getColorInt

class LeagueNewsListTabletFragment : BaseFragment(), NewsInteractor {

  private var listFragment: HomeNewsListTabletFragment? = null

  private val category by lazy {
    arguments?.getString(LeagueNewsListTabletActivity.EXTRA_CATEGORY)
  }

  private val article by lazy {
    // Same contract as the activity: build through newInstance, or the first access throws.
    arguments?.getParcelable<News>(LeagueNewsListTabletActivity.EXTRA_ITEM)!!
  }

  override val layoutResId: Int = R.layout.fragment_league_news_list_tablet

  companion object {
    @JvmStatic
    fun newInstance(sportSubCategory: String?, article: News): LeagueNewsListTabletFragment {
      return LeagueNewsListTabletFragment()
          .withArguments {
            putString(LeagueNewsListTabletActivity.EXTRA_CATEGORY, sportSubCategory)
            putParcelable(LeagueNewsListTabletActivity.EXTRA_ITEM, article)
          }
    }
  }

  @SuppressLint("CommitTransaction")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val transaction = childFragmentManager.beginTransaction()
    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
    // The detail and list replaces share one transaction, so both panes appear together with the
    // fade.
    transaction.replace(R.id.detailFragmentContainer, NewsDetailsFragment.newInstance(article))

    listFragment = HomeNewsListTabletFragment.newInstance(
        category,
        requireContext().getColorInt(R.color.app_blue),
        "",
        HomeNewsMode.LINEAR)

    transaction.replace(R.id.newsListContainer, listFragment!!)

    transaction.commitAllowingStateLoss()
  }

  override fun onResume() {
    super.onResume()
    scrollRightNewsListFragmentToPosition(article)
  }

  /**
   * Runs 200 ms later on the list's view queue and finds the article with indexOf. A missing
   * article gives -1 and a null adapter gives 0, so neither case scrolls; index 0 is skipped too.
   * Example: an article at position 4 sets selectedPosition to 4 and scrolls there.
   */
  private fun scrollRightNewsListFragmentToPosition(news: News) {
    listFragment?.let { fragment ->
      fragment.recyclerView?.postDelayed({
        // Reads listFragment again inside the callback, so nothing happens if onDestroy cleared it
        // in the meantime.
        val adapter = listFragment?.adapter
        val index: Int = adapter?.data?.indexOf(news) ?: 0
        if (index > 0) {
          listFragment?.adapter?.selectedPosition = index
          listFragment?.recyclerView?.smoothScrollToPosition(index)
        }
      }, 200)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    listFragment = null
  }

  override fun onNewsClicked(article: News) {
    // Only the detail container changes; the list fragment is untouched.
    val transaction = childFragmentManager.beginTransaction()
    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
    transaction.replace(R.id.detailFragmentContainer, NewsDetailsFragment.newInstance(article))
    transaction.commitAllowingStateLoss()
  }

  override fun onNewsClosed(): Boolean {
    return false
  }
}
