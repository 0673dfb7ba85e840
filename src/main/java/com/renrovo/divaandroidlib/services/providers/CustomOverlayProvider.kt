/*
 * Loads, and may periodically reload, web content for custom overlay tabs; each tab's link and
 * polling interval come from the menu item at the fragment's position. When a tab becomes visible
 * it is announced through onTabSelected. startPollingTimer then either loads the page once or
 * starts a timer whose ticks call poll, which reloads the page and announces the item through
 * onPoll. At most one timer runs at a time, and stopping it fires onStopPoll. dispose asserts that
 * the services from init are set, and clears the resolver so later requests do nothing.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper

import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsCustomOverlayModel
import com.renrovo.divaandroidlib.services.CustomOverlayService
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.ui.AdditionalInfo.AdditionalInfoWebViewFragment
import com.renrovo.divaandroidlib.utils.TimerEx

class CustomOverlayProvider : CustomOverlayService {

    override fun dispose() {
        stopPollingTimer()

        onPoll.dispose()
        onStopPoll.dispose()
        onTabSelected.dispose()
        onTabsDataReady.dispose()

        settingsService!!.settingsLoaded().removeSubscriptions(this)
        vocabularyService!!.dataLoaded().removeSubscriptions(this)
        uiService!!.rootChange.removeSubscriptions(this)

        stringResolver = null
        menuService = null
    }

    override fun init(settingsService: SettingsService, vocabularyService: VocabularyService, uiService: UIService,
                      stringResolver: StringResolverService, menuService: MenuService) {
        this.settingsService = settingsService
        this.vocabularyService = vocabularyService
        this.uiService = uiService
        this.stringResolver = stringResolver
        this.menuService = menuService
    }

    private val onPoll = EventHandlerResult<MenuItem>()
    override fun onPoll(): EventHandlerResult<MenuItem> {
        return onPoll
    }
    private val onStopPoll = EventHandler()
    override fun onStopPoll(): EventHandler {
        return onStopPoll
    }

    private val onTabSelected = EventHandlerResult<AdditionalInfoWebViewFragment>()
    override fun onTabSelected(): EventHandlerResult<AdditionalInfoWebViewFragment> {
        return onTabSelected
    }

    private val onTabsDataReady = EventHandlerResult<List<SettingsCustomOverlayModel.ItemModel>>()

    private var timerEventsUpdater: TimerEx? = null

    private var settingsService: SettingsService? = null
    private var vocabularyService: VocabularyService? = null
    private var uiService: UIService? = null
    private var stringResolver: StringResolverService? = null
    private var menuService: MenuService? = null

    /**
     * Runnables keyed by tab index for the main-thread handler; a tab that becomes visible cancels
     * its own pending one.
     */
    private val postedRequests = HashMap<Int, Runnable>()
    private val handler = Handler(Looper.getMainLooper()!!)

    /**
     * A null fragment only cancels the pending runnable and leaves any current timer running.
     */
    override fun webviewFragmentBecomesVisible(index: Int, visibleCustom: AdditionalInfoWebViewFragment?, orientation: Int) {
        val item = postedRequests[index]
        if (item != null) {
            handler.removeCallbacks(item)
        }

        if (visibleCustom != null) {
            onTabSelected.complete(visibleCustom)
            startPollingTimer(visibleCustom, orientation)
        }
    }

    override fun startPollingTimer(fragmentContentWeb: AdditionalInfoWebViewFragment?, orientation: Int) {
        // The old timer is stopped even when the method then returns because the fragment or its
        // menu item is missing.
        stopPollingTimer() //stop eventually previous polling timer

        if (fragmentContentWeb == null)
            return
        val consideredItemPosition = fragmentContentWeb.position
        // getOrNull yields null for a position outside the menu's items, which ends the method
        // with no timer and no request.
        val item = menuService?.items?.getOrNull(consideredItemPosition) ?: return
        val pollingInterval = item.pollingInterval.toInt()
        // An interval of 0 means a single non-polling load; any other value starts a timer, and
        // the page is loaded on its ticks, not here.
        if (pollingInterval != 0) {

            // Intervals below 1000 are raised to 1000, so 250 and -5 both become 1000, while 5000
            // stays 5000.
            val pollingInterval = if (pollingInterval < 1000) 1000 else pollingInterval
            timerEventsUpdater = TimerEx(pollingInterval)
            timerEventsUpdater!!.timerTick.subscribeCompletion(this, object : EventSubscriberComplete {
                override fun onCompleted() {
                    this@CustomOverlayProvider.poll(fragmentContentWeb, orientation)
                }
            })
            timerEventsUpdater!!.start()
        }
        else
            request(fragmentContentWeb, orientation, false)
    }

    /**
     * The item is looked up again on each tick, so a tick after the menu has shrunk below this
     * position does nothing.
     */
    private fun poll(fragmentContentWeb: AdditionalInfoWebViewFragment?, orientation: Int) {
        if (fragmentContentWeb == null)
            return
        val consideredItemPosition = fragmentContentWeb.position
        val item = menuService?.items?.getOrNull(consideredItemPosition)

        if (item != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                // In landscape, both the reload and the onPoll event are skipped, but the timer
                // keeps running.
                return //in landscape mode don't refresh
            request(fragmentContentWeb, orientation, true)
            onPoll.complete(item)
        }
    }

    override fun stopPollingTimer() {
        // When no timer exists this returns before firing onStopPoll, so repeated calls fire the
        // event only once.
        val timer = timerEventsUpdater ?: return
        timer.stop()
        timer.dispose()
        timerEventsUpdater = null
        onStopPoll.complete()
    }

    /**
     * Returns silently when the resolver, fragment, menu item or web view is missing; the polling
     * flag only changes the log message.
     */
    fun request(fragmentContentWeb: AdditionalInfoWebViewFragment?, orientation: Int, polling: Boolean) {
        if (stringResolver == null) {
            return
        }

        if (fragmentContentWeb == null)
            return
        val consideredItemPosition = fragmentContentWeb.position
        val item = menuService?.items?.getOrNull(consideredItemPosition)

        if (item == null)
            return
        if (fragmentContentWeb.customWebView == null || fragmentContentWeb.customWebView?.webView == null)
            return

        // Throws if the link resolves to null. The query joiner depends on whether a "?" is
        // already present, so "page?a=1" becomes "page?a=1&templateName=…" and "page" becomes
        // "page?templateName=…".
        val url = stringResolver!!.resolve(item.navigationLink)!!

        // the template parameter is resolved as a whole and appended to the query string
        val finalURL = url + (if (url.contains("?")) "&" else "?") +
                stringResolver?.resolve("templateName={P.currentTemplate}")

        Logger.debug("custom overlay ${if (polling) "polling" else "init request"} for: $finalURL")
        fragmentContentWeb.customWebView?.webView?.loadUrl(finalURL)
    }
}
