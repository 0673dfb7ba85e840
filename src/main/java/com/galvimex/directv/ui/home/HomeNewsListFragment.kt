/*
 * Shared base for paginated news lists. It loads pages of news for the category in its arguments
 * and feeds them to a NewsAdapter that is built on first use. It also reports scroll depth and
 * section names to analytics. Subclasses supply the click handler, which is attached on every
 * resume. On the first page, when the host is a home activity and the user is logged in for
 * country code CO, a country banner is inserted into the list.
 */
package com.galvimex.directv.ui.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BasePaginationFragment
import com.galvimex.directv.base.adapter.BasePaginationBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.home.tablet.HomeTabletActivity
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.analytics.SectionName
import io.reactivex.Single

@Suppress("MemberVisibilityCanPrivate")
abstract class HomeNewsListFragment : BasePaginationFragment<Any>(), SectionName {

    /**
     * Highest position already reported by the bind listener. Only positions above it send an
     * event, so scrolling back up never repeats one.
     */
    private var positionSent: Int = 0

    protected val sportItem: SportItem?
        get() = arguments?.getParcelable(PARAM_SPORT_ITEM)

    /**
     * Uses the host activity's section name when that activity implements SectionName, and the
     * fixed news name otherwise.
     */
    override val analyticsSectionName: String get() {
        return (activity as? SectionName)?.analyticsSectionName ?: ANALYTICS_NEWS
    }

    /**
     * Non-null only inside LeagueDetailActivity, and the scroll event prefers it over sportItem.
     */
    protected val rootItem: SportItem?
        get() {
            val detailActivity = activity as? LeagueDetailActivity
            return detailActivity?.originalSportItem
        }

    override val adapter: BasePaginationBindingAdapter<Any> get() = adapterImpl

    val category: String? by lazy { arguments?.getString(PARAM_CATEGORY) }

    /**
     * Falls back to the category when no section argument was given.
     */
    val sectionName: String?
        get() = arguments?.getString(PARAM_SECTION) ?: category

    @get:ColorInt
    val placeholderColor: Int
        get() {
            // requireContext throws if the fragment is detached, and adapterImpl reads this value,
            // so the adapter must first be touched while attached. A missing bundle or key gives
            // app_blue.
            val defaultColor = ContextCompat.getColor(requireContext(), R.color.app_blue)
            return arguments?.getInt(PARAM_COLOR, defaultColor)
                    ?: defaultColor
        }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterImpl.newsBindListener = object : NewsAdapter.OnNewsBindListener {
            override fun onNewsBind(position: Int) {
                // With LOAD_STEP 5, binding positions 5, 10 and 15 each send one event. Position 0
                // never does, because it is not above the starting 0. Rebinding 5 after 10 was
                // sent is ignored.
                if (position % LOAD_STEP == 0 && position > positionSent) {
                    positionSent = position
                    FirebaseAnalyticsUtils.trackFiveNewsScrolled(rootItem ?: sportItem, sectionName)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Assigned again on every resume so the adapter always uses the subclass's handler.
        adapterImpl.itemClickListener = itemClickListener
    }

    abstract val itemClickListener: (Context, BindableViewHolder<*>, Int) -> Unit

    /**
     * A missing argument, or one that is not a HomeNewsMode, gives LINEAR.
     */
    val mode by lazy {
        (arguments?.getSerializable(PARAM_MODE) as? HomeNewsMode) ?: HomeNewsMode.LINEAR
    }

    val analyticsName: String?
        get() = when (activity) {
            // No analytics name on the home screen
            is HomeActivity -> null
            else -> ANALYTICS_NEWS
        }

    /**
     * Built once from mode, analyticsName and placeholderColor, so later changes to those inputs
     * do not reach the adapter.
     */
    private val adapterImpl by lazy {
        NewsAdapter(mode, this, analyticsName, placeholderColor)
    }

    override fun onDataReceived(page: Int, value: List<Any>) {
        super.onDataReceived(page, value)
        val context = requireContext()
        // The check is limited to the start page, so loading later pages never adds a second
        // banner. The banner goes in at index 1, after the first item. A missing banner URL is
        // replaced with an empty string.
        if (page == startPage && AccountUtils.isUserLoggedInInCountry(context, "CO")
                && (requireActivity() is HomeActivity || requireActivity() is HomeTabletActivity)) {
            val bannerUrl = if (AppHelper.isTablet(context)) DirectvApi.config.colombianBannerTablet else DirectvApi.config.colombianBannerPhone
            adapter.addItem(1, CountryBanner(bannerUrl ?: ""))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSingle(page: Int): Single<List<Any>> {
        // A null category is sent as an empty string, and the page size comes from the adapter.
        return DirectvApi.directvApiManager.getNews(category.orEmpty(), page, adapter.countPerPage) as Single<List<Any>>
    }

    override val startPage: Int get() = 1

    companion object {
        private const val TAG = "HomeNewsListFragment"

        /**
         * Number of bound items between scroll-depth analytics events.
         */
        private const val LOAD_STEP = 5

        private const val ANALYTICS_NEWS = "noticias"

        const val PARAM_CATEGORY = "param_category"
        const val PARAM_SECTION = "param_section"
        const val PARAM_SPORT_ITEM = "param_sport_item"
        const val PARAM_DFP_TAG = "param_dfp_tag"
        const val PARAM_WITH_BOTTOM_BANNER = "param_with_bottom_banner"
        const val PARAM_COLOR = "param_color"
        const val PARAM_MODE = "param_mode"
        const val FIFA_SPORTITEM_ID = "fifa-wc-2018"
    }

}
