/*
 * Hosts a subclass's screen inside a shared drawer, toolbar and pair of live shortcut buttons, and
 * turns drawer menu taps into launches of other activities. A menu tap stores the launch in
 * delegateToOpen and closes the drawer; the drawer listener runs it once the close is almost
 * complete, so the new screen opens after the slide-out. Favorites changes observed from onStart
 * rebuild the menu fragment. On create, the login type decides whether an OTT banner or an
 * inactive-user dialog is shown.
 */
package com.galvimex.directv.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.databinding.BaseDrawerActivityBinding
import com.galvimex.directv.model.init.login.LoginType
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.ui.SportDetailsActivity
import com.galvimex.directv.ui.favorites.FavoritesSetUpActivity
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.home.tablet.HomeTabletActivity
import com.galvimex.directv.ui.live.LiveActivity
import com.galvimex.directv.ui.login.pages.InactiveUserPopupDialog
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.menu.MenuAdapter
import com.galvimex.directv.ui.menu.MenuClickListener
import com.galvimex.directv.ui.menu.MenuFragment
import com.galvimex.directv.ui.settings.SettingsActivity
import com.galvimex.directv.ui.social.SocialActivity
import com.galvimex.directv.ui.video.VideosActivity
import com.galvimex.directv.ui.web.WebActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.TutorialUtils
import com.galvimex.directv.view.ott.OttAlarmView
import com.galvimex.kotlin.extensions.dpToPx

/**
 * Subclasses supply currentMenuId and insideLayoutResId; the menu fragment reports taps through
 * onMenuClicked.
 */
abstract class BaseDrawerActivity : BaseActivity(), MenuClickListener {

    // Pending navigation, run once the drawer has almost finished closing
    private var delegateToOpen: (() -> Unit)? = null

    // One LiveData and one observer, so registering them again on each start adds nothing
    private val favoritesLiveData by lazy { PreferenceUtils.getFavoritesLiveData() }
    /**
     * The emitted value is ignored; any change only triggers a menu rebuild.
     */
    private val favoritesObserver = Observer<Any?> { rebuildDrawerMenu() }

    /**
     * Compared with a tapped item's menuId; on a match the drawer just closes and nothing is
     * launched.
     */
    @get:IdRes
    abstract val currentMenuId: Int

    @get:LayoutRes
    abstract val insideLayoutResId: Int

    /**
     * Left null, displayPopupIfRequired returns at once, so neither the OTT banner nor the
     * inactive-user dialog appears.
     */
    open val ottAlarmView: OttAlarmView? = null

    /**
     * Assigned first thing in onCreate; drawerLayout and toolbar throw if read before that.
     */
    private lateinit var mainBinding: BaseDrawerActivityBinding

    val drawerLayout: DrawerLayout
        get() = mainBinding.drawerLayout

    val toolbar: Toolbar
        get() = mainBinding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = BaseDrawerActivityBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)

        // Both hooks are open and run inside this onCreate, before any code a subclass puts after
        // its super.onCreate call.
        inflateHeader(mainBinding.contentContainer)
        addToolbarElevation()
        drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.bg_drawer))
        toolbar.setNavigationOnClickListener {
            drawerLayout.openDrawer(GravityCompat.START)
        }
        mainBinding.btnLiveVideos.setOnClickListener {
            startActivity(LiveActivity.getLaunchIntent(this, true))
            FirebaseAnalyticsUtils.menuLiveToolbarTap()
        }
        mainBinding.btnLiveMatches.setOnClickListener {
            startActivity(MatchCenterActivity.getLaunchIntent(this, true))
            FirebaseAnalyticsUtils.menuIconToolbarTap()
        }

        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            private var lastOffset = 0f
            private var clickHandled = false

            // A falling offset means the drawer is closing; below 0.02 it counts as closed. For
            // offsets 0.6, 0.2, 0.01 the pending launch runs at 0.01, then is cleared so later
            // slide events in the same close cannot run it again.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (lastOffset > slideOffset && slideOffset < 0.02f) {
                    delegateToOpen?.invoke()
                    // Marks this close as caused by navigation, so onDrawerClosed skips the close
                    // analytics event.
                    if (delegateToOpen != null) {
                        clickHandled = true
                    }
                    delegateToOpen = null
                }
                lastOffset = slideOffset
            }

            override fun onDrawerOpened(drawerView: View) {
                TutorialUtils.showDrawerMenuTutorial(this@BaseDrawerActivity)
                FirebaseAnalyticsUtils.menuOpen()
                clickHandled = false
            }

            // The close is logged only when no pending launch ran during it; the flag is reset on
            // the next open.
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                if (!clickHandled) {
                    clickHandled = false
                    FirebaseAnalyticsUtils.menuClose()
                }
            }
        })

        // Tapping the logo goes home from every screen except HomeActivity itself.
        if (this !is HomeActivity) {
            mainBinding.dtvLogo.setOnClickListener {
                startActivity(HomeActivity.getLaunchIntent(it.context, sportIcon = true))
                FirebaseAnalyticsUtils.toolbarCenterIconClick()
            }
        }

        displayPopupIfRequired()
    }

    override fun onStart() {
        super.onStart()
        // Observing with the activity as owner ties the observer to its lifecycle, so it is
        // removed when the activity is destroyed.
        favoritesLiveData.observe(this, favoritesObserver)
    }

    /**
     * While the drawer is open, the menu fragment gets first chance at back; if it does not
     * consume it, back closes the drawer instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            val menuFragment: MenuFragment? = supportFragmentManager.findFragmentById(R.id.menu_fragment) as? MenuFragment
            if (menuFragment?.onBackPressed() == true) return

            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * OTT users get the banner, which hides itself when its close button is tapped. Inactive USER
     * logins get a dialog whose login button opens the inactive-user page. Any other login type
     * shows nothing.
     */
    private fun displayPopupIfRequired() {
        val alarmView = ottAlarmView ?: return
        when {
            LoginUtils.loginType === LoginType.OTT -> {
                alarmView.visibility = View.VISIBLE
                alarmView.closeClickListener = { alarmView.visibility = View.GONE }
            }
            LoginUtils.loginType === LoginType.USER -> {
                if (!LoginUtils.isActive) {
                    val dialog = InactiveUserPopupDialog()
                    dialog.show(supportFragmentManager, object : InactiveUserPopupDialog.Listener {
                        override fun onLoginClicked() {
                            LoginUtils.openInactiveUserPage(this@BaseDrawerActivity)
                        }
                    })
                }
            }
        }
    }

    protected open fun inflateHeader(contentContainer: ViewGroup) {
        LayoutInflater.from(this).inflate(insideLayoutResId, contentContainer, true)
    }

    protected open fun addToolbarElevation() {
        toolbar.elevation = 8f.dpToPx(this)
    }

    fun closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * If no intent is resolved, for example Favorites when favorites already exist, or a sport
     * that has children, the drawer simply closes.
     */
    override fun onMenuClicked(item: MenuAdapter.MenuItem) {
        val currentMenuId = item.menuId
        if (this.currentMenuId == currentMenuId) {
            closeDrawer()
            return
        }

        var intent: Intent? = null
        val context: Context = this
        // Rebuilds the full menu list only to find the Sport attached to the tapped id; entries
        // that are not MenuItem are dropped.
        val allItems = MenuFragment.buildMenuItems(context).filterIsInstance<MenuAdapter.MenuItem>()
        val sportFromItemFromMenu: Sport? = allItems.find { it.menuId == currentMenuId }?.sport
        when (currentMenuId) {
            R.id.menu_home -> {
                intent = HomeActivity.getLaunchIntent(context)
            }
            R.id.menu_settings -> {
                intent = SettingsActivity.getLaunchIntent(context)
            }
            R.id.menu_favorites -> {
                if (PreferenceUtils.getFavoritesIds().isEmpty()) {
                    intent = FavoritesSetUpActivity.getLaunchIntent(context)
                }
            }
            R.id.menu_live -> {
                intent = LiveActivity.getLaunchIntent(context)
            }
            R.id.menu_copa_america -> {
                // If the football config or its copa-america item is missing, no intent is set and
                // nothing opens.
                val sport = DirectvApi.config.getSport("football")
                val item = sport?.items?.find { it.id == "copa-america" }
                if (item != null) intent = LeagueDetailActivity.getLaunchIntent(context, item)
            }
            R.id.menu_match_center -> intent = MatchCenterActivity.getLaunchIntent(context)
            R.id.menu_videos -> intent = VideosActivity.getLaunchIntent(context)
            R.id.menu_social -> intent = SocialActivity.getLaunchIntent(context)
            // This branch launches a Custom Tab immediately instead of deferring it. Only when
            // that launch throws does it fall back to a WebActivity intent, which then goes
            // through the deferred path below.
            R.id.menu_valora_football -> {
                val url = LeagueDetailActivity.valoraUrl
                try {
                    val colorSchemeBuilder: CustomTabColorSchemeParams.Builder = CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(-0x1)
                    val customTabsIntentBuilder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
                        .setDefaultColorSchemeParams(colorSchemeBuilder.build())
                    val customTabsIntent = customTabsIntentBuilder.build()
                    customTabsIntent.launchUrl(this, Uri.parse(url))
                } catch (e: Exception) {
                    intent = WebActivity.getLaunchIntent(context, LeagueDetailActivity.valoraUrl, R.string.league_tab_valora)
                }
            }
            else -> {
                // A childless sport with one menu item opens that league directly; otherwise it
                // opens the sport's details page.
                if (sportFromItemFromMenu != null && !sportFromItemFromMenu.hasChildren) {
                    val singleMenuItem = sportFromItemFromMenu.getSingleMenuItem()
                    intent = if (singleMenuItem != null) {
                        LeagueDetailActivity.getLaunchIntent(context, singleMenuItem)
                    } else {
                        SportDetailsActivity.getLaunchIntent(context, sportFromItemFromMenu.id)
                    }
                }
            }
        }
        FirebaseAnalyticsUtils.trackMenuClick(context, item)
        val finalIntent = intent
        if (finalIntent != null) {
            finalIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // The launch waits for the drawer listener. Home screens stay in the back stack, while
            // every other screen finishes so that menu navigation does not pile up activities.
            delegateToOpen = {
                startActivity(finalIntent)
                if (this !is HomeActivity && this !is HomeTabletActivity)
                    finish()
            }
        }
        // Called on every path, and it is the close that lets the drawer listener run the pending
        // launch.
        closeDrawer()
    }

    /**
     * Runs the fragment's back handling before rebuilding its menu; nothing happens if the
     * fragment is not found.
     */
    private fun rebuildDrawerMenu() {
        val menuFragment: MenuFragment? = supportFragmentManager.findFragmentById(R.id.menu_fragment) as? MenuFragment
        menuFragment?.onBackPressed()
        menuFragment?.rebuildDrawerMenu()
    }
}
