/*
 * Drives a sliding navigation drawer with three panels: the main menu list, a second-level panel
 * that slides out beside it, and a third-level panel that slides in over it. Panel widths are set
 * once, after the first global layout, from the screen width. Expand clicks in the adapter open or
 * close the second level, and the panels call back through MenuNavigation to open the third level
 * or pick a sport. Back presses close the third level first, then the second. The menu list comes
 * from the static buildMenuItems, which first rewrites the football sport's menuItems for country
 * "CO".
 */
package com.galvimex.directv.ui.menu

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.model.init.InitConfig
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import kotlin.jvm.JvmStatic

class MenuFragment : BaseFragment(), MenuNavigation {
    /**
     * Set in onAttach only if the host context implements MenuClickListener, otherwise null; the
     * adapter gets the same reference, and both are cleared in onDetach.
     */
    private var menuClickListener: MenuClickListener? = null

    private val adapter: MenuAdapter by lazy { MenuAdapter() }
    /**
     * Set by showThirdLevel and cleared by hideThirdLevel; onBackPressed reads it to decide which
     * panel to close first.
     */
    private var isThirdLevelExpanded: Boolean = false

    override val layoutResId = R.layout.menu_fragment

    private lateinit var root: View
    private lateinit var mainContainer: View
    /**
     * secondLevel and thirdLevel are assigned only inside layoutListener, so the show and hide
     * methods need the first global layout to have run.
     */
    private lateinit var secondLevel: SecondLevelMenuView
    private lateinit var thirdLevel: SecondLevelMenuView

    override val currentMenuId: Int
        get() {
            // Falls back to 0 when the fragment is detached or the host is not a
            // BaseDrawerActivity.
            return (activity as? BaseDrawerActivity)?.currentMenuId ?: 0
        }

    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Shifts the main list opposite to the drawer's motion in proportion to the slide; for
            // a 1000 px drawer at slideOffset 0.5 this gives 1000 * -0.5 * 0.5 = -250.
            mainContainer.translationX = drawerView.width * -MENU_WIDTH * slideOffset
        }
    }

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the sizing runs once; the layoutParams changes below trigger
            // another layout pass, which would otherwise call this listener again.
            root.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Menu takes part of the screen on tablets, the whole width on phones
            root.layoutParams.apply {
                // For example, a 1200 px wide tablet screen gives a 792 px menu, and a 1080 px
                // phone screen gives 1080 px.
                val fraction = if (BaseActivity.isTablet(context)) 0.66f else 1.0f
                width = (resources.displayMetrics.widthPixels * fraction).toInt()
                root.layoutParams = this
            }

            mainContainer.layoutParams.apply {
                // The main list takes MENU_WIDTH of the menu, e.g. 792 * 0.5 = 396 px.
                this.width = Math.round(root.layoutParams.width * MENU_WIDTH)
                mainContainer.layoutParams = this
            }

            secondLevel = root.findViewById(R.id.second_level)!!
            val paramsSecondLevel = secondLevel.layoutParams
            // Same width as the main list; showSecondLevel moves it right by the main list's
            // width, and hideSecondLevel moves it back to 0.
            paramsSecondLevel.width = (root.layoutParams.width * MENU_WIDTH).toInt()
            secondLevel.layoutParams = paramsSecondLevel
            // A click listener makes the panel consume taps, so they don't pass to views beneath
            // it.
            secondLevel.setOnClickListener { }
            secondLevel.menuNavigation = this@MenuFragment

            thirdLevel = root.findViewById(R.id.third_level)!!
            val thirdLevelParams = thirdLevel.layoutParams
            thirdLevelParams.width = (root.layoutParams.width * MENU_WIDTH).toInt()
            thirdLevel.layoutParams = thirdLevelParams
            thirdLevel.setOnClickListener { }
            // Starts shifted right by its own width; showThirdLevel animates it back to 0.
            thirdLevel.translationX = thirdLevelParams.width.toFloat()
            thirdLevel.menuNavigation = this@MenuFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        menuClickListener = context as? MenuClickListener
        adapter.menuClickListener = menuClickListener
    }

    override fun onDetach() {
        menuClickListener = null
        adapter.menuClickListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root = view
        mainContainer = root.findViewById<View>(R.id.main)!!

        // Restores the offset written in onSaveInstanceState so the main list keeps its
        // drawer-slide position after recreation.
        if (savedInstanceState != null) {
            mainContainer.translationX =
                    savedInstanceState.getFloat(MAIN_CONTAINER_TRANSLATION_X_VALUE)
        }

        // Sizing waits for layout because it reads the root's layoutParams and the screen width.
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Tapping the background area closes the drawer.
        view.findViewById<View>(R.id.background)!!.setOnClickListener {
            (activity as? BaseDrawerActivity)?.closeDrawer()
        }

        view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(this@MenuFragment.context)
            adapter = this@MenuFragment.adapter
        }

        adapter.apply {
            currentMenuId = this@MenuFragment.currentMenuId
            data = buildMenuItems(requireContext())
            // Only MenuItem entries reach the host; other row types, such as the header and bottom
            // entries, are ignored.
            itemClickListener = { _, _, position ->
                val menuItem = getItem(position)
                if (menuItem is MenuAdapter.MenuItem) {
                    this@MenuFragment.menuClickListener?.onMenuClicked(menuItem)
                }
            }
            // The expanded flag from the adapter picks the action: true opens the second level for
            // that item, false closes it.
            expandClickListener = { ctx, menuItem, expanded ->
                FirebaseAnalyticsUtils.trackMenuClick(ctx, menuItem, expanded)
                if (expanded) {
                    showSecondLevel(menuItem)
                } else {
                    hideSecondLevel()
                }
            }
        }
    }

    override fun hideSecondLevel() {
        // Slides the panel back to 0 over 300 ms and clears the adapter's selection.
        secondLevel.animate().setDuration(300).translationX(0f).start()
        adapter.clearSelection()
    }

    override fun showSecondLevel(item: MenuAdapter.MenuItem) {
        FirebaseAnalyticsUtils.trackMenuClick(requireContext(), item, true)
        secondLevel.setMenuItem(item)

        // Uses the main list's current width as the offset, so the panel ends up directly beside
        // it.
        secondLevel.animate().setDuration(300).translationX(mainContainer.width.toFloat()).start()
    }

    override fun showThirdLevel(item: SportItem) {
        isThirdLevelExpanded = true
        thirdLevel.setSportItem(item)
        thirdLevel.visibility = View.VISIBLE
        thirdLevel.animate().setDuration(300).translationX(0f).start()
    }

    override fun hideThirdLevel() {
        isThirdLevelExpanded = false
        thirdLevel.visibility = View.VISIBLE
        // Slides the panel out by its measured width, the reverse of showThirdLevel.
        thirdLevel.animate().setDuration(300).translationX(thirdLevel.measuredWidth.toFloat()).start()
    }

    override fun onSportSelected(sportItem: SportItem) {
        LeagueDetailActivity.launch(context, sportItem)
    }

    override fun onResume() {
        super.onResume()

        (activity as BaseDrawerActivity?)?.run {
            // The slide listener is attached only while resumed and removed in onPause, so only
            // one registration exists at a time.
            drawerLayout?.addDrawerListener(drawerListener)
        }

        // The bottom row is refreshed on every resume.
        adapter.updateBottom()
    }

    override fun onPause() {
        (activity as BaseDrawerActivity?)?.run {
            drawerLayout?.removeDrawerListener(drawerListener)
        }
        super.onPause()
    }

    /**
     * Rebuilds the list, which also reruns the country rewrite of the football items, so it should
     * be called after login state or the current menu changes.
     */
    fun rebuildDrawerMenu() {
        adapter.currentMenuId = currentMenuId
        adapter.data = buildMenuItems(requireContext())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putFloat(MAIN_CONTAINER_TRANSLATION_X_VALUE, mainContainer.translationX)
    }

    /**
     * Returns true when a panel was closed, so the caller should handle the back press only on
     * false.
     */
    fun onBackPressed(): Boolean = when {
        isThirdLevelExpanded -> {
            hideThirdLevel()
            true
        }
        // A positive expandedItemId means a second-level panel is open.
        adapter.expandedItemId > 0 -> {
            hideSecondLevel()
            true
        }
        else -> false
    }

    companion object {
        private const val MAIN_CONTAINER_TRANSLATION_X_VALUE =
            "MAIN_CONTAINER_TRANSLATION_X_VALUE"
        /**
         * Fraction of the menu width given to the main list and to each sub-panel.
         */
        private const val MENU_WIDTH = 0.5f

        @JvmStatic
        fun buildMenuItems(context: Context): List<Any> {

            val config = DirectvApi.config
            // Mutates the football sport inside the shared config before the list is built, so its
            // menu item shows the current login state.
            rebuildMenuItemsForCountry(context, config, "CO")
            // Resulting order: header, home, live, match center, valora, favorites, videos,
            // social, seven sports, then the bottom row.
            return mutableListOf<Any>(
                    MenuAdapter.MenuHeader(),
                    MenuAdapter.MenuItem(
                            R.id.menu_home, R.string.menu_home, R.drawable.ic_menu_home),
                    MenuAdapter.MenuItem(
                            R.id.menu_live, R.string.menu_live, R.drawable.ic_menu_live, null, false),
                    MenuAdapter.MenuItem(R.id.menu_match_center, R.string.menu_match_center,
                        R.drawable.ic_menu_match_center)).apply {
                add(
                    MenuAdapter.MenuItem(
                        R.id.menu_valora_football,
                        R.string.league_tab_valora,
                        R.drawable.valora
                    )
                )
            }.apply {
                addAll(listOf(
                        MenuAdapter.MenuItem(R.id.menu_favorites, R.string.menu_favorites,
                                R.drawable.ic_star, Sport.getSportFavorites()),
                        MenuAdapter.MenuItem(
                                R.id.menu_videos, R.string.menu_videos, R.drawable.ic_menu_videos),
                        MenuAdapter.MenuItem(
                                R.id.menu_social, R.string.menu_social, R.drawable.ic_menu_social)))
            }.apply {
                addAll(listOf(MenuAdapter.MenuItem(R.id.menu_football, R.string.menu_football,
                        R.drawable.ic_menu_football, config.getSport("football")),
                        MenuAdapter.MenuItem(R.id.menu_basketball, R.string.menu_basketball,
                                R.drawable.ic_menu_basketball, config.getSport("basketball")),
                        MenuAdapter.MenuItem(R.id.menu_baseball, R.string.menu_baseball,
                                R.drawable.ic_menu_baseball, config.getSport("baseball")),
                        MenuAdapter.MenuItem(R.id.menu_american_football,
                                R.string.menu_american_football, R.drawable.ic_menu_american_football,
                                config.getSport("american-football")),
                        MenuAdapter.MenuItem(R.id.menu_tennis, R.string.menu_tennis,
                                R.drawable.ic_menu_tennis, config.getSport("tennis")),
                        MenuAdapter.MenuItem(R.id.menu_rugby, R.string.menu_rugby,
                                R.drawable.ic_menu_rugby, config.getSport("rugby")),
                        MenuAdapter.MenuItem(
                            R.id.menu_golf,
                            R.string.menu_golf,
                            R.drawable.ic_menu_golf,
                            config.getSport("golf")
                        ),
                    MenuAdapter.MenuBottom()
                ))
            }
        }

        private fun rebuildMenuItemsForCountry(
            context: Context,
            init: InitConfig,
            countryCode: String
        ) {
            // If football is missing from the config, items becomes empty, but the clear and
            // addAll calls do nothing.
            val sport = init.getSport("football")
            val additionMenuItemsForCountry = getAdditionalMenuItemsForCountry(countryCode)
            val items: List<String> = if (AccountUtils.isUserLoggedInInCountry(context, countryCode)) {
                // Logged in: the country items come first, then the existing ones, with duplicates
                // removed; additions [a, b] and existing [b, c] give [a, b, c]. Repeated calls
                // therefore don't grow the list.
                additionMenuItemsForCountry + sport?.menuItems.orEmpty()
            } else {
                // Logged out: every occurrence of a country item is removed; [a, b, c] minus [a,
                // b] gives [c].
                sport?.menuItems?.minus(additionMenuItemsForCountry)
            }?.distinct() ?: emptyList()
            // items is a new list built before this line, so clearing the source list in place
            // does not empty it.
            sport?.menuItems?.clear()
            sport?.menuItems?.addAll(items)
        }

        /** Some hand managed menu elements */
        private fun getAdditionalMenuItemsForCountry(countryCode: String): List<String> =
            when {
                countryCode == "CO" -> {
                    // Uses the child items of the "colombia" sport item, with nulls dropped; the
                    // result is an empty list if that item or its items are absent.
                    DirectvApi.config.getSportItemById("colombia")?.items?.filterNotNull().orEmpty()
                }
                else -> emptyList()
            }
    }
}
