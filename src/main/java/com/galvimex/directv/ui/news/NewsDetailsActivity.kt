/*
 * Shows news articles as swipeable pages, one NewsDetailsFragment per page, starting at the
 * article with the requested id. getLaunchIntent packs the articles, the starting id, an optional
 * sport and section, and the calling activity's menu category into extras. onCreate reads these
 * back to build NewsDetailsPagerAdapter and to position the pager. The adapter records the shown
 * fragment in setPrimaryItem, so onBackPressed can step back in that page's WebView before leaving
 * the screen.
 */
package com.galvimex.directv.ui.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.model.news.News
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import android.view.ViewGroup

class NewsDetailsActivity : BaseActivity(), MenuCategoryName {
    companion object {
        private const val EXTRA_DATA = "EXTRA_DATA"
        private const val EXTRA_STARTING_ID = "EXTRA_STARTING_ID"
        private const val EXTRA_MENU_CATEGORY = "menu_category"
        private const val EXTRA_SECTION = "extra_section"
        private const val EXTRA_SPORT_ITEM = "sport_item"

        /**
         * @param context current context
         * @param data: news items
         * @param id news id which will be shown first
         */
        fun getLaunchIntent(
            context: Context,
            data: List<News>,
            id: Int,
            sportItem: SportItem? = null,
            section: String? = null
        ): Intent {
            // menuCategory is null when the caller's activity does not implement MenuCategoryName;
            // menuCategoryName then falls back to an empty string through orEmpty.
            val menuCategory =
                (AppHelper.lookupActivity(context) as? MenuCategoryName)?.menuCategoryName

            return Intent(context, NewsDetailsActivity::class.java)
                .putExtra(EXTRA_STARTING_ID, id)
                .putParcelableArrayListExtra(EXTRA_DATA, ArrayList(data))
                .putExtra(EXTRA_SPORT_ITEM, sportItem)
                .putExtra(EXTRA_MENU_CATEGORY, menuCategory)
                .putExtra(EXTRA_SECTION, section)
        }
    }

    @Suppress("PrivatePropertyName")
    private var adapter: NewsDetailsPagerAdapter? = null

    private var startingId: Int = 0

    /**
     * The extra is read on every access, so the value follows whatever intent the activity
     * currently holds.
     */
    override val menuCategoryName: String
        get() = intent.getStringExtra(EXTRA_MENU_CATEGORY).orEmpty()

    fun getSectionName(): String? {
        return intent.getStringExtra(EXTRA_SECTION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pager)
        startingId = intent.getIntExtra(EXTRA_STARTING_ID, 0)
        // A missing list falls back to empty, which gives a pager with no pages.
        val data: List<News> = intent.getParcelableArrayListExtra(EXTRA_DATA) ?: emptyList()

        val sportItem: SportItem? = intent.getParcelableExtra(EXTRA_SPORT_ITEM)
        adapter = NewsDetailsPagerAdapter(data, supportFragmentManager, sportItem)

        val pager: ViewPager = findViewById<ViewPager>(R.id.pager)!!
        pager.adapter = adapter

        // For ids [7, 12, 30] and startingId 12, this gives position 1. If no article matches,
        // including the default 0 when the extra is missing, it gives -1, which ViewPager clamps
        // to the first page.
        val startingPosition = data.indexOfFirst { it.id == startingId }

        pager.currentItem = startingPosition
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsUtils.trackScreen(
            this,
            "article"
        )
    }

    override fun onBackPressed() {
        // currentDetailsFragment stays null until the pager first sets a primary item; in that
        // case back simply closes the activity.
        val webView = adapter?.currentDetailsFragment?.getWebView()
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }

    class NewsDetailsPagerAdapter(
        items: List<News>,
        fm: FragmentManager,
        private val sportItem: SportItem?
    ) :
        BaseFragmentPagerAdapter<News>(items, fm) {
        override fun getItem(position: Int): BaseFragment = NewsDetailsFragment
            .newInstance(items[position], sportItem)

        var currentDetailsFragment: NewsDetailsFragment? = null

        /**
         * setPrimaryItem runs whenever the visible page settles, which keeps the field pointing at
         * the shown page. The cast relies on every page coming from
         * NewsDetailsFragment.newInstance through getItem.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            super.setPrimaryItem(container, position, item)
            currentDetailsFragment = item as NewsDetailsFragment
        }
    }
}
