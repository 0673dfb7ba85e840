/*
 * Shows the menu as swipeable tab pages in a ViewPager backed by a TabPagerAdapter, and keeps the
 * visible page in step with the menu service's selected index in both directions. initialize takes
 * its services from the DivaEngine and subscribes to menu, activity and UI events. Each of those
 * events ends in restartPollingIfNeeded or populateWithItems, which fill the pager with the menu
 * items or an empty list depending on player size, device type, orientation and tablet overlay
 * state. dispose detaches the listener, the adapter and every subscription, then drops the service
 * references.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.CustomOverlayService
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.ui.UIView

class CustomOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : UIView(context, attrs, defStyle) {

    /**
     * Created only in initialize, and only when the pager and all four services are present;
     * otherwise it stays null and populateWithItems never changes the pages.
     */
    private var tabPagerAdapter: TabPagerAdapter? = null
    var menuService: MenuService? = null
    var activityService: ActivityService? = null

    var viewPager: ViewPager? = null
    private var onPageChangeListener: OnPageChangeListener? = null

    var uiService: UIService? = null
    var customOverlayService: CustomOverlayService? = null
    /**
     * Assigned in initialize before the null checks, so reading it before initialize has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: AnalyticService

    // Forwards the selected page to the menu service; holds the view weakly.
    private class OnPageChangeListener(internal var customOverlayWeakReference: WeakReference<CustomOverlayView>) : ViewPager.SimpleOnPageChangeListener() {

        /**
         * The position is dropped if the view has already been collected or has no menu service.
         */
        override fun onPageSelected(position: Int) {
            val customOverlay = customOverlayWeakReference.get()
            if (customOverlay != null) {
                if (customOverlay.menuService != null) {
                    customOverlay.menuService?.indexSelected = position
                }
            }
        }
    }

    override fun initialize(divaEngine: DivaEngine) {
        this.viewPager = findViewById<View>(R.id.viewPager) as ViewPager?
        this.uiService = divaEngine.uiService
        this.activityService = divaEngine.activityService
        this.customOverlayService = divaEngine.customOverlayService
        this.menuService = divaEngine.menuService
        this.analytics = divaEngine.analyticService
        // If any of these is missing, no adapter is set and nothing is subscribed, so the view
        // stays inert, although the fields above are still assigned.
        if ((this.viewPager != null) && (this.uiService != null) && (this.customOverlayService != null) && (this.activityService != null) && (this.menuService != null)) {
            val fm = this.activityService!!.getChildFragmentManager()
            tabPagerAdapter = TabPagerAdapter(divaEngine, fm)
            if (this.viewPager != null) {
                this.viewPager!!.setAdapter(tabPagerAdapter)
            }

            // Moves the pager to the selected index and records a menu-item click for every index
            // the event delivers; a null index would throw at `it!!`.
            this.menuService!!.indexSelectedChange.subscribeCompletionImmediate(this, EventSubscriberResultComplete<Int?> {
                if (this.viewPager != null) {
                    this.viewPager!!.setCurrentItem(it!!)
                }
                this.analytics.trackMenuItemClick()
            })

            this.menuService!!.itemsChange.subscribeCompletionImmediate(this, EventSubscriberResultComplete<List<MenuItem>> {
                restartPollingIfNeeded(getResources().getConfiguration())
            })

            // Unlike the other subscriptions this one uses subscribeCompletion, and the handler
            // reads the current configuration from resources instead of the event value.
            this.activityService!!.orientationChanged().subscribeCompletion(this, EventSubscriberResultComplete<ActivityService.DisplayOrientation> {
                restartPollingIfNeeded(getResources().getConfiguration())
            })

            // Stopping the activity empties the pager, and starting it recomputes the contents.
            this.activityService!!.stop().subscribeCompletionImmediate(this, EventSubscriberResultComplete<Boolean> {
                populateWithItems(emptyList())
            })

            this.activityService!!.start().subscribeCompletionImmediate(this, EventSubscriberResultComplete<Boolean> {
                restartPollingIfNeeded(getResources().getConfiguration())
            })

            // Only deactivation is handled here, by stopping the overlay service's polling timer;
            // activation is acted on after the animation ends, below.
            this.uiService!!.tabletOverlayActiveChange.subscribeCompletionImmediate(this, EventSubscriberResultComplete<Boolean> {
                if (!it) {
                    this.customOverlayService?.stopPollingTimer()
                }
            })

            this.uiService!!.tabletOverlayAnimationEnd.subscribeCompletionImediate(this, EventSubscriberComplete {
                restartPollingIfNeeded(getContext().getResources().getConfiguration())
            })

            // The handler is empty, but the subscription is still removed in dispose.
            this.uiService!!.playerSizeChange.subscribeCompletionImmediate(this, EventSubscriberResultComplete<PlayerSizes> {
            })


            // The listener holds the view weakly, so being registered on the pager does not keep
            // this view reachable through the listener.
            val playerRef = WeakReference(this)
            onPageChangeListener = OnPageChangeListener(playerRef)
            this.viewPager!!.addOnPageChangeListener(onPageChangeListener!!)
        }
    }

    /**
     * Falls back to page 0 when no index is selected, hands the adapter a fresh ArrayList copy,
     * then moves the pager only if it is not already there; for example, with indexSelected 2 and
     * the pager on page 0, it calls setCurrentItem(2). Does nothing at all when menuService is
     * null.
     */
    fun populateWithItems(items: List<MenuItem>) {
        val menuService = this.menuService ?: return
        val itemIndex = menuService.indexSelected ?: 0

        if (tabPagerAdapter != null) {
            tabPagerAdapter!!.setItems(ArrayList(items))
        }

        if ((viewPager == null) || (itemIndex != viewPager!!.getCurrentItem())) {
            if (viewPager != null) {
                viewPager!!.setCurrentItem(itemIndex)
            }
        }
    }


    /**
     * Does nothing without an activity. A known, non-fullscreen player always empties the pager.
     * Otherwise a smartphone shows the items only in portrait, and other devices show them only
     * while the tablet overlay is active. For example, a tablet in fullscreen with the overlay
     * inactive gets an empty list.
     */
    fun restartPollingIfNeeded(configuration: Configuration) {
        if (this.activityService != null && this.activityService!!.activity != null) {
            if (uiService != null) {
                val playerSize = uiService!!.playerSize
                // A null player size is treated like fullscreen and falls through to the device
                // checks.
                if ((playerSize != null) && !playerSize!!.isFullscreen) {
                    populateWithItems(emptyList())
                    return
                }
            }
            // When menuService is null, the items fall back to an empty list.
            if (Commons.Android.isSmartPhone(this.activityService!!.activity!!)) {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    populateWithItems(menuService?.items ?: emptyList())
                } else {
                    populateWithItems(emptyList())
                }
            } else if (!((uiService != null) && uiService!!.tabletOverlayActive)) {
                populateWithItems(emptyList())
            } else {
                populateWithItems(menuService?.items ?: emptyList())
            }
        }
    }

    /**
     * Removes the page listener before the adapter is disposed and detached, so no selection
     * reaches a half-torn-down adapter.
     */
    override fun dispose() {
        if (onPageChangeListener != null && viewPager != null) {
            viewPager!!.removeOnPageChangeListener(onPageChangeListener!!)
        }
        onPageChangeListener = null

        if (tabPagerAdapter != null) {
            tabPagerAdapter!!.dispose()
        }
        tabPagerAdapter = null


        if (viewPager != null) {
            // Clears every listener on the pager, not just the one added in initialize.
            viewPager!!.clearOnPageChangeListeners()
        }
        if (viewPager != null) {
            viewPager!!.setAdapter(null)
        }
        // Dropping the pager also stops the indexSelectedChange callback from moving it, should
        // that callback still fire.
        viewPager = null

        // Each service's subscriptions are removed before that service reference is set to null,
        // because removal needs the reference.
        if (menuService != null) {
            if (menuService!!.indexSelectedChange != null) {
                menuService!!.indexSelectedChange.removeSubscriptions(this)
            }
        }
        if (menuService != null) {
            if (menuService!!.itemsChange != null) {
                menuService!!.itemsChange.removeSubscriptions(this)
            }
        }
        menuService = null

        if (uiService != null) {
            if (uiService!!.customOverlaySelectedTabChange != null) {
                uiService!!.customOverlaySelectedTabChange.removeSubscriptions(this)
            }
        }
        if (uiService != null) {
            if (uiService!!.tabletOverlayActiveChange != null) {
                uiService!!.tabletOverlayActiveChange.removeSubscriptions(this)
            }
        }
        if (uiService != null) {
            if (uiService!!.tabletOverlayAnimationEnd != null) {
                uiService!!.tabletOverlayAnimationEnd.removeSubscriptions(this)
            }
        }
        if (uiService != null) {
            if (uiService!!.playerSizeChange != null) {
                uiService!!.playerSizeChange.removeSubscriptions(this)
            }
        }
        uiService = null

        if (activityService != null) {
            if (activityService!!.orientationChanged() != null) {
                activityService!!.orientationChanged().removeSubscriptions(this)
            }
        }
        if (activityService != null) {
            if (activityService!!.stop() != null) {
                activityService!!.stop().removeSubscriptions(this)
            }
        }
        if (activityService != null) {
            if (activityService!!.start() != null) {
                activityService!!.start().removeSubscriptions(this)
            }
        }
        if (activityService != null) {
            if (activityService!!.configurationChanged() != null) {
                activityService!!.configurationChanged().removeSubscriptions(this)
            }
        }
        activityService = null

        // analytics is lateinit and is not cleared here.
        customOverlayService = null
    }
}
