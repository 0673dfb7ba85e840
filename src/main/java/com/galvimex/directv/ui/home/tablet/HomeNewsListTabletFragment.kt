/*
 * Tablet home news list that sets how news, ads and the country banner are laid out and what taps
 * do. The host Activity supplies news-click handling by implementing NewsInteractor, captured in
 * onAttach. The layout manager and spacing decoration are both chosen by mode, and in large-first
 * grid mode both depend on isBannerAdded so their full-width leading rows agree. newInstance
 * writes the argument keys that this class and its parent read back.
 */
package com.galvimex.directv.ui.home.tablet

import android.content.Context
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.home.CountryBanner
import com.galvimex.directv.ui.home.HomeNewsListFragment
import com.galvimex.directv.ui.home.HomeNewsMode
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.lazyFast
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.view.GridSpacesItemDecoration
import com.galvimex.directv.view.NewsGridSpacesItemDecoration
import com.galvimex.directv.view.NewsLinearSpacesItemDecoration
import com.galvimex.kotlin.extensions.dpToPx

class HomeNewsListTabletFragment : HomeNewsListFragment() {

    private var newsClickListener: NewsInteractor? = null

    /**
     * Looked up once on first access; null when the init config or that sport entry is missing.
     */
    override val bannerTag by lazyFast {
        PreferenceUtils.getInitConfig()?.getSport("rusia_2018")?.dfpAdUnit
    }
    override val hasBannerAd by lazyFast { arguments?.getBoolean("param_with_bottom_banner") ?: false }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement NewsInteractor, which makes news taps do nothing.
        newsClickListener = context as? NewsInteractor
    }

    override val itemClickListener: (Context, BindableViewHolder<*>, Int) -> Unit = { context, _, position ->
        when (val item = adapter.getItem(position)) {
            is News -> newsClickListener?.onNewsClicked(item)
            is CountryBanner -> DirectvApi.config.getSportItemById("colombia")?.let {
                val intent = LeagueDetailActivity.getLaunchIntent(context, it)
                context.startActivity(intent)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * A getter, so every read builds a new layout manager.
     */
    override val layoutManager: RecyclerView.LayoutManager get() {
        return if (mode == HomeNewsMode.LINEAR) {
            LinearLayoutManager(context)
        } else {
            val layoutManager = GridLayoutManager(context, 2)
            if (mode == HomeNewsMode.GRID_WITH_LARGE_FIRST) {
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Row 0 spans both columns, and row 1 also does when the country banner
                        // applies; all others take one column.
                        return if (position == 0 || position == 1 && isBannerAdded()) 2 else 1
                    }
                }
            }
            layoutManager
        }
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        val context = requireContext()
        val offset = dpToPx(10, context).toInt()
        val decoration = when (mode) {
            HomeNewsMode.LINEAR -> NewsLinearSpacesItemDecoration(offset)
            HomeNewsMode.GRID -> GridSpacesItemDecoration(offset)
            HomeNewsMode.GRID_WITH_LARGE_FIRST ->
                NewsGridSpacesItemDecoration(offset, if (isBannerAdded()) 2 else 1)
        }
        recyclerView?.addItemDecoration(decoration)
    }

    /**
     * The banner counts as added only for a user logged in for country "CO", checked fresh on each
     * call.
     */
    private fun isBannerAdded() = AccountUtils.isUserLoggedInInCountry(requireContext(), "CO")

    companion object {
        @JvmStatic
        fun newInstance(
            category: String?,
            @ColorInt placeholderColor: Int,
            screenName: String,
            mode: HomeNewsMode,
            dfpTag: String? = null,
            withBottomBanner: Boolean = false,
            sportItem: SportItem? = null
        ) = HomeNewsListTabletFragment().withArguments {
            putString("param_category", category)
            putString("extra_screen_name", screenName)
            putInt("param_color", placeholderColor)
            putSerializable("param_mode", mode)
            putString("param_dfp_tag", dfpTag)
            // Read back by hasBannerAd; the other keys are read outside this class.
            putBoolean("param_with_bottom_banner", withBottomBanner)
            putParcelable("param_sport_item", sportItem)
        }
    }
}
