/*
 * UIService keeps the player's UI state as observable properties, each paired with an
 * EventHandlerResult that the property's observer completes with the new value. Most observers
 * fire only when the value really changes, but a few fire on every assignment and so act as
 * one-shot triggers. The root view follows the ActivityService view lifecycle: it is set when a
 * view is created and cleared when the view is destroyed, and view lookups such as
 * customOverlayView go through it. dispose drops those lifecycle subscriptions and releases held
 * references.
 */
package com.renrovo.divaandroidlib.services

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View

import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.ui.AdditionalInfo.AdditionalInfo
import com.renrovo.divaandroidlib.ui.PlayerSizes

import kotlin.jvm.JvmOverloads
import kotlin.properties.Delegates

class UIService @JvmOverloads constructor(
        private val activityService: ActivityService,
        playerSize: PlayerSizes,
        multicamPagerTotal: Int = 1,
        multicamPagerSelected: Int = 0
    ) : DivaService {

    val rootChange = EventHandlerResult<View>()
    /**
     * Fires whenever the root changes, so clearing it to null on destroyView also reaches
     * rootChange.complete.
     */
    var root: View? by Delegates.observable<View?>(null, { _, old, new -> if (old != new) rootChange.complete(new) })

    val playerSizeChange = EventHandlerResult<PlayerSizes>()
    /**
     * Compares by identity (!==), not equals; the value stays UNINITIALIZED until init assigns the
     * constructor argument.
     */
    var playerSize: PlayerSizes by Delegates.observable(PlayerSizes.UNINITIALIZED, { _, old, new -> if (old !== new) playerSizeChange.complete(new) })

    val currentVideoIdChange = EventHandlerResult<String>()
    /**
     * Null never fires, and the comparison ignores case, so going from "abc" to "ABC" sends no
     * event.
     */
    var currentVideoId: String? by Delegates.observable<String?>(null, { _, old, new -> if (new != null && !new.equals(old, true)) currentVideoIdChange.complete(new)})

    val settingsVisibilityChange = EventHandlerResult<Boolean>()
    var settingsVisible: Boolean by Delegates.observable(false, { _,old, new -> if (new != old) settingsVisibilityChange.complete(new)})

    val onChapterSelectedChange = EventHandlerResult<ChapterModel>()
    /**
     * No old/new check: every assignment, including the same chapter or null, completes
     * onChapterSelectedChange.
     */
    var chapterSelected: ChapterModel? by Delegates.observable<ChapterModel?>(null, { _, _, new -> onChapterSelectedChange.complete(new)})

    val shouldOpenWizardChange = EventHandlerResult<Boolean>()
    var shouldOpenWizard: Boolean by Delegates.observable(false, { _,old,new ->if (old!=new) shouldOpenWizardChange.complete(new)})

    var isWizardFeatureEnabledChange = EventHandlerResult<Boolean>()
    var isWizardFeatureEnabled: Boolean by Delegates.observable(false, { _,old,new ->
        if (old!=new) {
            Logger.debug("[UIService] isWizardFeatureEnabled = $new [was: $old]")
            isWizardFeatureEnabledChange.complete(new)
        }
    })

    var willPresentWizardEvent = EventHandlerResult<Boolean>()
    /**
     * Fires on every assignment, so setting true twice notifies twice; listeners should treat it
     * as a trigger, not a state change.
     */
    var willPresentWizard: Boolean by Delegates.observable(false, { _,_,new ->
        Logger.debug("[UIService] willPresentWizard = $new")
        willPresentWizardEvent.complete(new)
    })

    var modalDismissEvent = EventHandlerResult<Boolean>()
    /**
     * Like willPresentWizard, this notifies on each assignment regardless of the previous value.
     */
    var modalDismiss: Boolean by Delegates.observable(false, { _,_,new ->
        Logger.debug("[UIService] modalDismiss = $new")
        modalDismissEvent.complete(new)
    })

    val vrModeChanged = EventHandlerResult<Boolean>()
    var vrMode: Boolean by Delegates.observable(false, { _, old, new ->
        if(old!=new)
            vrModeChanged.complete(new)
    })

    /**
     * A plain field with no change event; init overwrites this default with the constructor value.
     */
    var multicamPagerTotal: Int = 1
    val multicamPagerSelectedChange = EventHandlerResult<Int>()
    var multicamPagerSelected: Int by Delegates.observable(0, { _, old, new ->
        if(old!=new)
            multicamPagerSelectedChange.complete(new)
    })

    val customOverlaySelectedTabChange = EventHandlerResult<Int>()
    var customOverlaySelectedTab: Int by Delegates.observable(0, { _, old, new ->
        if(old!=new)
            customOverlaySelectedTabChange.complete(new)
    })

    var cookieName: String? = null
    var touchDelta : PointF? = null
    var multistreamIsOpen = false
    var timelineIsOpen = false
    var chaptersIsOpen = false
    // Set while the player shows its buffering icon because the connection dropped.
    var connectivityBufferingIconVisible = false
    var vrModeLaunchedFromFullscreen : Boolean = false
    var mediaPlayerCoverBitmap : Bitmap? = null

    val tabletOverlayActiveChange = EventHandlerResult<Boolean>()
    var tabletOverlayActive: Boolean by Delegates.observable(false, { property, old, new ->
        if(old!=new)
            tabletOverlayActiveChange.complete(new)
    })

    val tabletOverlayAnimationEnd = EventHandler()

    /**
     * These assignments run the observers, but no outside code can have subscribed to the handlers
     * yet while the constructor is running.
     */
    init {
        this@UIService.multicamPagerTotal = multicamPagerTotal
        this@UIService.multicamPagerSelected = multicamPagerSelected

        this@UIService.playerSize = playerSize
        // Each newly created view becomes root, which makes findViewById and customOverlayView
        // work against it.
        this@UIService.activityService.viewCreated().subscribeCompletionImmediate(this, object: EventSubscriberResultComplete<View> {
            override fun onCompleted(`val`: View) {
                root = `val`
            }
        })

        // Clearing root on destroy makes view lookups return null instead of touching a destroyed
        // view.
        this@UIService.activityService.destroyView().subscribeCompletionImediate(this, object: EventSubscriberComplete {
            override fun onCompleted() {
                root = null
            }
        })
    }

    /**
     * Looks the view up again on each access; the result is null when there is no root or no view
     * with that id.
     */
    val customOverlayView: AdditionalInfo?
        get() = findViewById<AdditionalInfo>(R.id.additionalInfo)

    private fun<T: View> findViewById(id: Int): T?  {
        return root?.findViewById(id)
    }

    override fun dispose() {

        // Unsubscribing first stops a late view-lifecycle event from setting root again after
        // disposal.
        this@UIService.activityService.viewCreated().removeSubscriptions(this)
        this@UIService.activityService.destroyView().removeSubscriptions(this)

        touchDelta = null

        multicamPagerSelectedChange.dispose()
        rootChange.dispose()
        playerSizeChange.dispose()

        tabletOverlayActiveChange.dispose()

        mediaPlayerCoverBitmap = null
    }
}
