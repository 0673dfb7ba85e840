/*
 * Phone version of the news list, shown as a vertical list with spaced rows and a banner ad. A
 * click on a news row opens the news details screen, and a click on the country banner opens the
 * league screen for the configured sport with id "colombia". It reuses the base fragment's paging
 * and adds analytics when a sport's first page starts loading or comes back empty. newInstance
 * fills the argument bundle that the base class reads; it never sets a mode, so the list stays
 * LINEAR.
 */
package com.galvimex.directv.ui.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.news.NewsDetailsActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.lazyFast
import com.galvimex.directv.util.withArguments
import com.galvimex.kotlin.extensions.dpToPx
import io.reactivex.Single
import kotlin.math.max
import kotlin.math.min

class HomeNewsListPhoneFragment: HomeNewsListFragment() {

    /**
     * index is the adapter position, used both for getItem and for the window of neighbouring
     * items.
     */
    override val itemClickListener: (Context, BindableViewHolder<*>, Int) -> Unit = { context, _, index ->
        val item = adapter.getItem(index)
        when (item) {
            is News -> {
                // News around the clicked item, passed on to the details screen
                val list = this.adapter.data.subList(max(index - 10, 0), min(index + 10, this.adapter.data.size))
                // The window runs from index-10 up to, but not including, index+10, clamped to the
                // data. For example, index 3 in 50 items gives positions 0 to 12, and index 45
                // gives 35 to 49. Rows that are not News, such as the banner, are dropped, and
                // each copy gets this list's colour.
                val newsAround = list
                        .filterIsInstance<News>()
                        .map { it.copy(placeholderColor = placeholderColor) }
                val newsId = item.id
                // A news item without an id is passed on as -1.
                val activityIntent = NewsDetailsActivity.getLaunchIntent(context, newsAround, newsId
                        ?: -1, sportItem, sectionName)
                context.startActivity(activityIntent)

            }

            is CountryBanner -> {
                // If the config has no sport with this id, nothing opens and nothing is tracked.
                val sportItem = DirectvApi.config.getSportItemById("colombia")
                sportItem?.let {
                    context.startActivity(LeagueDetailActivity.getLaunchIntent(context, it))
                    FirebaseAnalyticsUtils.trackContentRecomendation()
                }
            }
        }
    }

    override val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // 10dp converted to pixels is given to SpaceItemDecoration for several of its values, and
        // the rest are 0.
        val smallSize = 10.dpToPx(context).toInt()
        recyclerView.addItemDecoration(SpaceItemDecoration(0, smallSize, smallSize, 0, smallSize, 0, smallSize, 0))
    }

    /**
     * Read once, on first access, from the stored init config. It is null when the config or that
     * sport entry is missing.
     */
    override val bannerTag: String? by lazyFast {
        PreferenceUtils.getInitConfig()?.getSport("rusia_2018")?.dfpAdUnit
    }

    override val hasBannerAd: Boolean = true

    override fun getSingle(page: Int): Single<List<Any>> {
        val startPage = this.startPage

        // Tracked only for the first page and only when a sport item argument exists; later pages
        // load without this event.
        if (page == startPage) {
            val sportItem = sportItem
            if (sportItem != null) {
                val screenName = sectionName ?: ""
                FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(sportItem, screenName, activity)
            }
        }

        return super.getSingle(page)
    }

    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)

        val sportItem = sportItem
        if (sportItem != null) {
            val screenName = sectionName ?: ""
            // Sent with an empty screen name when neither a section nor a category argument
            // exists.
            FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(sportItem, screenName, activity)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(category: String?,
                        @ColorInt placeholderColor: Int,
                        screenName: String?,
                        dfpTag: String? = null,
                        sportItem: SportItem? = null,
                        section: String? = null): HomeNewsListPhoneFragment {
            // The screen name is stored under a literal key, not a PARAM constant.
            // placeholderColor must be a resolved colour int, because the base class reads it with
            // getInt.
            return HomeNewsListPhoneFragment().withArguments {
                putString(PARAM_CATEGORY, category)
                putString("extra_screen_name", screenName)
                putString(PARAM_DFP_TAG, dfpTag)
                putInt(PARAM_COLOR, placeholderColor)
                putParcelable(PARAM_SPORT_ITEM, sportItem)
                putString(PARAM_SECTION, section)
            }
        }
    }
}
