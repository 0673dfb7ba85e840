/*
 * Hosts one league news fragment that shows a list beside an article detail pane, and passes it
 * the category and starting article from the launch intent. On a fresh start it adds the fragment
 * to containerView. After recreation it looks up the existing fragment, so newsInteractor always
 * refers to the live one. Clicks and back presses go to that fragment through NewsInteractor.
 */
package com.galvimex.directv.ui.matchcenter.league

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.home.tablet.NewsInteractor

class LeagueNewsListTabletActivity : BaseDrawerActivity(), NewsInteractor {

  private var newsInteractor: NewsInteractor? = null

  private val category by lazy {
    intent?.getStringExtra(EXTRA_CATEGORY)
  }

  private val article by lazy {
    // Requires EXTRA_ITEM; if the extra is absent, the first access throws NullPointerException.
    intent?.getParcelableExtra<News>(EXTRA_ITEM)!!
  }

  override val insideLayoutResId = R.layout.frame
  override val currentMenuId = 0

  companion object {
    const val EXTRA_CATEGORY = "extra_category"
    const val EXTRA_ITEM = "extra_item"

    @JvmStatic
    fun getLaunchIntent(context: Context, sportCategory: String?, article: News): Intent {
      return Intent(context, LeagueNewsListTabletActivity::class.java)
          .putExtra(EXTRA_CATEGORY, sportCategory)
          .putExtra(EXTRA_ITEM, article)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState == null) {
      val fragment: LeagueNewsListTabletFragment = LeagueNewsListTabletFragment.newInstance(category, article)
      newsInteractor = fragment
      supportFragmentManager.beginTransaction()
          .replace(R.id.containerView, fragment)
          .commitAllowingStateLoss()
    } else {
      // The fragment manager restores the fragment itself, so only the reference is rebuilt; as?
      // leaves it null if the container holds another type.
      newsInteractor = supportFragmentManager.findFragmentById(R.id.containerView) as? NewsInteractor
    }
  }

  override fun onNewsClicked(article: News) {
    newsInteractor?.onNewsClicked(article)
  }

  override fun onBackPressed() {
    // Back is consumed only when the fragment returns true; LeagueNewsListTabletFragment returns
    // false, so back proceeds normally.
    if (newsInteractor?.onNewsClosed() == true) return
    super.onBackPressed()
  }

  override fun onNewsClosed(): Boolean {
    return newsInteractor?.onNewsClosed() ?: false
  }

  override fun onDestroy() {
    newsInteractor = null
    super.onDestroy()
  }
}
