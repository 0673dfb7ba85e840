/*
 * Shows a league screen: a header with the league icon and name, a tab strip over a ViewPager
 * whose pages depend on the sport and the device, and a floating menu for switching between the
 * league's sub-items. onCreate reads the SportItem from the intent and builds the floating menu,
 * which may replace sportItem with the first menu entry. It then picks the Page list and hands
 * both to LeaguePagesAdapter, which builds every fragment from its own current sportItem. Picking
 * another menu entry sets adapter.sportItem, which rebuilds all pages, and reloads top performers.
 * The activity caches the top-performer result and pushes it to registered PerformerListeners,
 * disposing the previous Rx subscription on each reload and in onDestroy.
 */
package com.galvimex.directv.ui.matchcenter.league

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.base.EmptyFragment
import com.galvimex.directv.databinding.ActivityLeagueDetailBinding
import com.galvimex.directv.databinding.FabItemSportBinding
import com.galvimex.directv.model.init.ad.ConfigAdItem
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.home.HomeNewsListPhoneFragment
import com.galvimex.directv.ui.home.HomeNewsMode
import com.galvimex.directv.ui.home.tablet.HomeNewsListTabletFragment
import com.galvimex.directv.ui.home.tablet.NewsInteractor
import com.galvimex.directv.ui.matchcenter.league.calendar.LeagueFragmentFactory
import com.galvimex.directv.ui.matchcenter.league.performer.PerformerFragment
import com.galvimex.directv.ui.matchcenter.league.performer.PerformerTabletFragment
import com.galvimex.directv.ui.matchcenter.league.performer.amfoot.AmfootPlayersFragment
import com.galvimex.directv.ui.matchcenter.league.performer.golf.ranking.GolfRankingFragment
import com.galvimex.directv.ui.video.VideoListFragment
import com.galvimex.directv.ui.video.VideoListMode
import com.galvimex.directv.ui.web.WebFragment
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.TutorialUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.perform.soccer.topperfromer.PerformerListener
import com.galvimex.perform.soccer.topperfromer.TopPerformersResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

open class LeagueDetailActivity : BaseDrawerActivity(), NewsInteractor, MenuCategoryName {

    companion object {
        private val TAG = "LeagueDetailActivity"

        const val ID_COPA_AMERICA = "copa-america"

        private const val DASH = "-"

        /**
         * Above this many pages the tabs scroll and are centered, otherwise they are fixed and
         * fill the width. A soccer phone league with an optaId has 7 pages and scrolls; a
         * basketball league with a data id has 4 and stays fixed.
         */
        private const val MAX_FIXED_MODE_TABS_COUNT = 4

        private const val PARAM_LEAGUE = "param_league"

        /**
         * Read from the config on every access, so it reflects the current config; a null URL
         * becomes an empty string.
         */
        val valoraUrl: String
            get() = DirectvApi.config.valoraFootbalUrl.orEmpty()

        @JvmStatic
        fun getLaunchIntent(context: Context, sportItem: SportItem): Intent {
            // onCreate reads this extra back with getParcelableExtra and a non-null assertion, so
            // every launch must go through this intent or supply the same key.
            return Intent(context, LeagueDetailActivity::class.java).putExtra(PARAM_LEAGUE, sportItem)
        }

        @JvmStatic
        fun launch(context: Context?, sportItem: SportItem) {
            // A null context makes the call a no-op.
            context ?: return
            context.startActivity(getLaunchIntent(context, sportItem))

            // After the new screen starts, the activity behind the context is finished unless it
            // is HomeActivity, so league screens opened from other screens do not stay in the back
            // stack.
            AppHelper.lookupActivity(context)?.apply {
                if (this !is HomeActivity) {
                    finish()
                }
            }
        }
    }

    /**
     * Each tab kind with its title string; PLAYERS and PLAYERS_AMFOOT share the same title but
     * build different fragments.
     */
    enum class Page(@StringRes val textId: Int) {
        NEWS(R.string.league_tab_news),
        VIDEOS(R.string.menu_videos),
        CALENDAR(R.string.league_tab_calendar),
        STANDINGS(R.string.league_tab_standings),
        VALORA(R.string.league_tab_valora),
        COPA_AMERICA_STADION(R.string.league_tab_destino),
        GOALS(R.string.league_tab_goals),
        PASSES(R.string.league_tab_passes),
        CARDS(R.string.league_tab_cards),
        PLAYERS(R.string.league_tab_players),
        PLAYERS_AMFOOT(R.string.league_tab_players),
        RANKING(R.string.league_tab_ranking);

        companion object {

            /**
             * Baseline for every sport; the sport-specific builders copy it into a mutable list
             * before appending, so each call returns a fresh list.
             */
            fun getNoOptaPages(): List<Page> = listOf(NEWS, VIDEOS)

            /**
             * hasDataId decides between 4 pages (news, videos, calendar, standings) and only the 2
             * baseline pages.
             */
            fun getBasketballPages(sportItem: SportItem): List<Page> {
                return getNoOptaPages().toMutableList().apply {
                    if (sportItem.hasDataId) {
                        add(CALENDAR)
                        add(STANDINGS)
                    }
                }
            }

            fun getBaseballPages(sportItem: SportItem): List<Page> {
                return getNoOptaPages().toMutableList().apply {
                    if (sportItem.hasDataId) {
                        add(CALENDAR)
                        add(STANDINGS)
                    }
                }
            }

            fun getAmFootPages(sportItem: SportItem): List<Page> {
                return getNoOptaPages().toMutableList().apply {
                    if (sportItem.hasDataId) {
                        add(CALENDAR)
                        add(STANDINGS)
                    }
                }
            }

            /**
             * Golf swaps STANDINGS for RANKING, which the adapter maps to GolfRankingFragment.
             */
            fun getGolfPages(sportItem: SportItem): List<Page> {
                return getNoOptaPages().toMutableList().apply {
                    if (sportItem.hasDataId) {
                        add(CALENDAR)
                        add(RANKING)
                    }
                }
            }

            /**
             * Needs a non-empty optaId: with one the phone gets 7 pages, without it only news and
             * videos.
             */
            fun getSoccerPhonePages(sportItem: SportItem): List<Page> {
                return getNoOptaPages().toMutableList().apply {
                    if (sportItem.optaId.isNullOrEmpty().not()) {
                        addAll(listOf(CALENDAR, STANDINGS, GOALS, PASSES, CARDS))
                    }
                }
            }

            /**
             * The tablet list is fixed and does not check optaId.
             */
            fun getSoccerTabletPages(): List<Page> = listOf(NEWS, VIDEOS, CALENDAR, STANDINGS, PLAYERS)

        }
    }

    /**
     * Assigned only in inflateHeader; the tabLayout and viewPager getters and the view setup in
     * onCreate after super.onCreate depend on it having been set by then.
     */
    private lateinit var binding : ActivityLeagueDetailBinding
    override fun inflateHeader(contentContainer: ViewGroup) {
        binding = ActivityLeagueDetailBinding.inflate(layoutInflater, contentContainer, true)
    }

    private val tabLayout: TabLayout get() = binding.tabLayout
    private val viewPager get() = binding.viewPager

    /**
     * Starts as the intent's item but is replaced in initFabMenu by the first menu entry;
     * originalSportItem keeps the intent's item, and currentSportItem follows the menu selection
     * for analytics.
     */
    lateinit var sportItem: SportItem
    var originalSportItem: SportItem? = null
        private set

    /**
     * Filled in initFabMenu with the item's menu entries, or with the item itself when it has
     * none, so it is never empty afterwards.
     */
    private val sportList: MutableList<SportItem> = mutableListOf<SportItem>()

    val fromFavorite get() = sportItem.parentId == R.id.menu_favorites
    override val currentMenuId get() = sportItem.getMenuId()
    override val insideLayoutResId get() = R.layout.activity_league_detail

    private var currentSportItem: SportItem? = null

    private lateinit var adapter: LeaguePagesAdapter
    private var disposable: Disposable? = null

    /**
     * Both are null while a load is pending; once it completes, exactly one of them is set.
     */
    private var performers: TopPerformersResponse? = null
    private var performerError: Throwable? = null
    private val performetListeners = arrayListOf<PerformerListener>()

    override val menuCategoryName get() = if (fromFavorite) "favorites" else sportItem.analyticsSportName

    /**
     * sportItem is assigned before anything else because lateinit reads, such as currentMenuId or
     * menuCategoryName, would throw if they came first; a missing extra throws here through the
     * non-null assertion.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        sportItem = intent.getParcelableExtra(PARAM_LEAGUE)!!
        originalSportItem = sportItem
        currentSportItem = sportItem

        requestScreenOrientation()

        super.onCreate(savedInstanceState)

        val icon = findViewById<ImageView>(R.id.league_icon)!!
        DrawableUtils.loadFitCenter(icon, sportItem.imageUrl)
        binding.leagueName.text = sportItem.name
        // Must run before getPages and the adapter, because it can replace sportItem with the
        // first menu entry, which then drives the initial pages.
        initFabMenu()

        Log.d(TAG, "onCreate() called with: savedInstanceState = [$savedInstanceState]")
        val pages = getPages(sportItem)
        Log.d(TAG, "onCreate() pages = [$pages]")
        // The isCountry flag is true only when the floating menu lists more than one item.
        val adapter = LeaguePagesAdapter(this, supportFragmentManager, pages, sportItem, sportList.size > 1)
        this.adapter = adapter
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = if (pages.size > MAX_FIXED_MODE_TABS_COUNT) {
            TabLayout.MODE_SCROLLABLE
        } else {
            TabLayout.MODE_FIXED
        }
        tabLayout.tabGravity = if (pages.size > MAX_FIXED_MODE_TABS_COUNT) {
            TabLayout.GRAVITY_CENTER
        } else {
            TabLayout.GRAVITY_FILL
        }

        // Reports each selected page to analytics; getOrNull ignores positions outside the page
        // list. It uses the activity's sportItem, not the menu selection.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                adapter.pages.getOrNull(position)?.let {
                    FirebaseAnalyticsUtils.trackLeagueDetailPages(it, sportItem, this@LeagueDetailActivity)
                }
            }
        })

        // Has to come after the adapter is assigned, since the request reads adapter.sportItem.
        loadTopPerformers()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsUtils.trackScreen(this, sportItem.name)
    }

    /**
     * Any sportId not matched here, for example "tennis", gets only news and videos.
     */
    private fun getPages(sportItem: SportItem): List<Page> {
        return when {
            sportItem.sportId == "football" -> {
                if (isTablet()) {
                    Page.getSoccerTabletPages()
                } else {
                    Page.getSoccerPhonePages(sportItem)
                }
            }
            sportItem.sportId == "basketball" -> Page.getBasketballPages(sportItem)
            sportItem.sportId == "american-football" -> Page.getAmFootPages(sportItem)
            sportItem.sportId == "baseball" -> Page.getBaseballPages(sportItem)
            sportItem.sportId == "golf" -> Page.getGolfPages(sportItem)
            else -> Page.getNoOptaPages()
        }
    }

    private fun initFabMenu() {
        // A null menu list counts as empty.
        sportList += sportItem.menuItems.orEmpty()
        if (sportList.isEmpty()) {
            sportList += sportItem
        }

        val fabMenu = binding.fabMenu
        // Tracks opening and closing along with the current selection and the page on screen.
        fabMenu.setOnMenuToggleListener {
            FirebaseAnalyticsUtils.trackFilterButtonToogled(it, currentSportItem, adapter.pages.getOrNull(viewPager.currentItem), menuCategoryName)
        }

        // Clears existing buttons so the menu holds only the entries added below.
        fabMenu.removeAllMenuButtons()
        val iconSize = resources.getDimensionPixelSize(R.dimen.fab_sport_icon_size)

        // With one item there is nothing to switch to, so the menu is hidden; otherwise each item
        // gets a labeled button with its image.
        if (sportList.size > 1) {
            sportList.forEach {
                val binding = FabItemSportBinding.inflate(LayoutInflater.from(this), fabMenu, false)
                fabMenu.addMenuButton(binding.fab)
                binding.fab.labelVisibility = View.VISIBLE
                binding.fab.labelText = it.name
                DrawableUtils.loadFabFitCenterTarget(binding.fab, it.imageUrl, iconSize)

                binding.fab.setOnClickListener { _ ->
                    if ((fabMenu.tag as? SportItem)?.id != it.id) {
                        currentSportItem = it
                        FirebaseAnalyticsUtils.trackFilterSelected(it, adapter.pages.getOrNull(viewPager.currentItem), menuCategoryName)

                        // The setter calls notifyDataSetChanged, and getItemPosition returns
                        // POSITION_NONE, so every page is recreated for the new item. The
                        // performer reload below reads adapter.sportItem, so it has to follow this
                        // assignment.
                        adapter.sportItem = it
                        loadTopPerformers()
                        tabLayout.setupWithViewPager(viewPager)
                        fabMenu.tag = it
                        DrawableUtils.loadFabFitCenterTarget(fabMenu.menuIconView, it.imageUrl, iconSize)
                    }
                    fabMenu.close(true)
                }
            }
            fabMenu.visibility = View.VISIBLE
            // Anchors the tutorial to the menu's last child, or to the menu itself when it has no
            // children.
            TutorialUtils.showFABTutorial(this, fabMenu.getChildAt(fabMenu.childCount - 1) ?: fabMenu)
        } else {
            fabMenu.visibility = View.GONE
        }

        // With no menu items this is the original item again, since the fallback put it first.
        sportItem = sportList.first()
        fabMenu.tag = sportItem

        // The closed menu shows the selected item's image.
        DrawableUtils.loadFabFitCenterTarget(fabMenu.menuIconView, (fabMenu.tag as? SportItem)?.imageUrl, iconSize)
        fabMenu.setClosedOnTouchOutside(true)
        fabMenu.setIconAnimated(false)
    }

    /**
     * Clears the cache and notifies listeners with two nulls so they can show a loading state.
     * Disposing the previous request keeps a late result for an old selection from overwriting the
     * new one. Results are delivered on the main thread.
     */
    private fun loadTopPerformers() {
        performers = null
        performerError = null
        notifyPerformerListeners()

        disposable?.dispose()
        // Uses the opta suffix and season of the adapter's current item, so it follows the
        // floating-menu selection rather than the activity's sportItem.
        disposable = DirectvApi.performApiManager.getSoccerTopPerformers(adapter.sportItem.optaSdapiSuffix, adapter.sportItem.optaSeason)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<TopPerformersResponse>() {
                    override fun onSuccess(t: TopPerformersResponse) {
                        performers = t
                        notifyPerformerListeners()
                    }

                    override fun onError(e: Throwable) {
                        performerError = e
                        notifyPerformerListeners()
                    }
                })
    }

    /**
     * Listeners always receive both values and must tell loading (both null), success and failure
     * apart themselves.
     */
    fun notifyPerformerListeners() {
        performetListeners.forEach {
            it.onPerformersReceived(performers, performerError)
        }
    }

    /**
     * Registering twice adds no duplicate, but the listener is always told the current state at
     * once, so one that attaches after the load finished still gets the result.
     */
    fun addPerformerListener(listener: PerformerListener) {
        if (performetListeners.contains(listener).not()) {
            performetListeners += listener

        }
        listener.onPerformersReceived(performers, performerError)
    }

    fun removePerformerListener(listener: PerformerListener) {
        performetListeners.remove(listener)
    }

    /**
     * FragmentStatePagerAdapter with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page
     * is resumed, and the others are held at STARTED.
     */
    class LeaguePagesAdapter(
            private val appContext: Context,
            fm: FragmentManager,
            val pages: List<Page>,
            item: SportItem,
            private val isCountry: Boolean
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Changing the item triggers a full rebuild through notifyDataSetChanged together with
         * getItemPosition.
         */
        var sportItem: SportItem = item
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Builds a new fragment for the page kind at this position from the adapter's current
         * sportItem, so fragments made after a menu switch carry the new item.
         */
        override fun getItem(position: Int): Fragment {
            return when (pages[position]) {
                Page.CALENDAR -> LeagueFragmentFactory.getCalendarMatchesFragment(sportItem, isCountry, getScreenName(position))
                Page.STANDINGS -> LeagueFragmentFactory.getStandingsFragment(appContext, sportItem, getScreenName(position))
                Page.GOALS -> PerformerFragment.newInstance(PerformerFragment.Type.PLAYER_GOALS, getScreenName(position), sportItem)
                Page.PASSES -> PerformerFragment.newInstance(PerformerFragment.Type.PLAYER_ASSIST, getScreenName(position), sportItem)
                Page.CARDS -> PerformerFragment.newInstance(PerformerFragment.Type.PLAYER_CARDS, getScreenName(position), sportItem)
                // Tablets get the grid news list, phones the phone list with the "noticias"
                // argument; both use the same app_blue color.
                Page.NEWS -> if (BaseActivity.isTablet(appContext)) {
                        HomeNewsListTabletFragment.newInstance(sportItem.mediaContentUrl,
                                ContextCompat.getColor(appContext, R.color.app_blue), getNewsScreenName(), HomeNewsMode.GRID, sportItem = sportItem)
                    } else {
                        HomeNewsListPhoneFragment.newInstance(sportItem.mediaContentUrl, ContextCompat.getColor(appContext, R.color.app_blue),
                                getNewsScreenName(), sportItem.name, sportItem, "noticias")
                    }
                Page.VIDEOS -> VideoListFragment.newInstance(null,
                        category = sportItem.mediaContentUrl,
                        isForLeague = true,
                        mode = if (BaseActivity.isTablet(appContext)) VideoListMode.GRID else VideoListMode.LINEAR_VERTICAL,
                        screenName = getVideoScreenName(),
                        sportItem = sportItem)
                Page.PLAYERS -> PerformerTabletFragment.newInstance(getScreenName(position), sportItem)
                Page.PLAYERS_AMFOOT -> AmfootPlayersFragment.newInstance(getScreenName(position))
                Page.RANKING -> GolfRankingFragment.newInstance(sportItem, getScreenName(position))
                Page.VALORA -> WebFragment.newInstance(valoraUrl, false)
                // A null config URL is passed on as an empty string.
                Page.COPA_AMERICA_STADION -> WebFragment.newInstance(DirectvApi.config.copaAmericaStadion ?: "",false)
                else -> EmptyFragment.newInstance()
            }
        }

        override fun getCount(): Int = pages.size

        override fun getPageTitle(position: Int): CharSequence = appContext.getString(pages[position].textId)

        private fun getNewsScreenName(): String {
            return sportItem.name + DASH
        }

        private fun getVideoScreenName(): String {
            return sportItem.name + DASH
        }

        /**
         * Gives the same value for every position: the item name followed by a dash, for example
         * "Premier" becomes "Premier-".
         */
        private fun getScreenName(pageNumber: Int): String {
            val page = pages[pageNumber]
            return sportItem.name + DASH
        }

        /**
         * Reporting every fragment as gone makes each notifyDataSetChanged destroy and recreate
         * all pages, which is how a new sportItem reaches fragments already on screen.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Opens the tablet news list for the activity's sportItem content URL, starting at the tapped
     * article.
     */
    override fun onNewsClicked(article: News) {
        startActivity(LeagueNewsListTabletActivity.getLaunchIntent(this, sportItem.mediaContentUrl, article))
    }

    override fun onNewsClosed(): Boolean {
        return false
    }

    /**
     * Both come from the current sportItem's appNexus entry and are null when it has none.
     */
    override val interstitialPlacement get() = sportItem.appNexus?.interestitial
    override val adPlacement: ConfigAdItem? get() = sportItem.appNexus

    /**
     * Drops a pending top-performer request so its callbacks cannot reach listeners after the
     * screen is destroyed.
     */
    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}

/**
 * An item whose id is "nfl" always maps to the American football menu, whatever its sportId; any
 * other item is mapped by its sportId.
 */
@IdRes
fun SportItem.getMenuId(): Int = if (id == "nfl") R.id.menu_american_football else getSportMenuId(sportId)

/**
 * A null or unlisted sportId yields 0 rather than a menu id.
 */
fun getSportMenuId(sportId: String?): Int = when (sportId) {
  "basketball" -> R.id.menu_basketball
  "football" -> R.id.menu_football
  "rugby" -> R.id.menu_rugby
  "golf" -> R.id.menu_golf
  "american-football" -> R.id.menu_american_football
  "tennis" -> R.id.menu_tennis
  "baseball" -> R.id.menu_baseball
  else -> 0
}
