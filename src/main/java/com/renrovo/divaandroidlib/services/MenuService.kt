/*
 * Builds the ordered list of menu entries shown beside the player and tracks which entry is
 * selected and whether the menu counts as open. The entries come from push-engine overlay data,
 * video-list settings, custom overlay settings and a commentary flag. Each source change (settings
 * loaded, overlay track data, timeline flag, multistream video list) runs refresh. refresh
 * rebuilds items, fires itemsChange, re-runs the open/close tracking in trackMenuEvents and
 * restores or schedules a selection. Device orientation decides whether the selected entry's
 * overlay is opened (portrait) or closed (landscape), and dispose undoes every subscription made
 * in init.
 */
package com.renrovo.divaandroidlib.services

import android.content.res.Configuration

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.PushEngine.HARItem
import com.renrovo.divaandroidlib.services.PushEngine.HARItemMode
import com.renrovo.divaandroidlib.services.PushEngine.HARItemUtils
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.providers.MultistreamProvider
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.DivaHandlers

import kotlin.properties.Delegates

class MenuService(
    val settingsService: SettingsService,
    val pushService: PushService,
    val vocabularyService: VocabularyService,
    val stringResolverService: StringResolverService,
    val multistreamService: MultistreamService,
    val activityService: ActivityService,
    val uiService: UIService
) {
    var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * The index state lives here: the setter below checks and writes this field, and the
     * configuration handler reads it directly, with -1 meaning no entry chosen yet.
     */
    var _actualIndex = -1
    var actualIndex: Int = -1
        set(value) {
            // Repeating the current index does nothing, so overlay events are not tracked twice
            // for one choice.
            if (value == _actualIndex) return
            // With no items the value is dropped; a value outside 0 until items.size makes the
            // lookup on the next lines throw.
            if (items.isEmpty()) return
            _actualIndex = value
            val selectedItem = items[_actualIndex]
            if (isMenuOpen) {
                // Overlay track events are recorded only while trackMenuEvents considers the menu
                // open.
                pushService.overlayTrackEvents(selectedItem, false)
            }
        }

    val indexSelectedChange: EventHandlerResult<Int?> = EventHandlerResult()
    val xrayTrackNameChange: EventHandlerResult<String?> = EventHandlerResult()

    val itemsChange = EventHandlerResult<List<MenuItem>>()
    var isMenuOpen = false
    /**
     * List inequality compares element by element with MenuItem.equals, so rebuilding an equal
     * list fires no itemsChange.
     */
    var items: List<MenuItem> by Delegates.observable(listOf()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Logger.debug("items: ${oldValue.map { it.title }.joinToString(", ")} => ${newValue.map { it.title }.joinToString(", ")}")
            itemsChange.complete(newValue)
        }
    }
    /**
     * Unlike the actualIndex setter, this skips tracking for DATA_OVERLAY entries; an index past
     * the end gives null from getOrNull, so nothing is tracked.
     */
    var indexSelected: Int? by Delegates.observable<Int?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Logger.debug("indexSelected moving from $oldValue to $newValue")
            indexSelectedChange.complete(newValue)
            newValue?.let { newIndex ->
                val selectedItem = items.getOrNull(newIndex)
                if (selectedItem != null && selectedItem.type != MenuItemType.DATA_OVERLAY) {
                    pushService.overlayTrackEvents(selectedItem, false)
                }
            }
        }
    }
    var xrayTrackName: String? by Delegates.observable<String?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            xrayTrackNameChange.complete(newValue)
        }
    }

    init {
        settingsService.settingsLoaded().subscribeCompletionImediate(this, object : EventSubscriberComplete {
            override fun onCompleted() {
                refresh()
            }
        })
        pushService.overlayTrackMenu.dataChange.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<List<HARItem>?> {
            override fun onCompleted(result: List<HARItem>?) {
                refresh()
            }
        })
        pushService.timelineEnabledChanged.subscribeCompletion(this, object : EventSubscriberResultComplete<Boolean> {
            override fun onCompleted(result: Boolean?) {
                refresh()
            }
        })
        multistreamService.videoListModelChange.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<List<MRSSModel>> {
            override fun onCompleted(result: List<MRSSModel>?) {
                refresh()
            }
        })

        // Builds the list once at construction, so items is populated even before any source
        // fires.
        refresh()
        activityService.configurationChanged()?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<Configuration?> {
            override fun onCompleted(result: Configuration?) {
                // The !! throws if the event delivers a null configuration.
                orientation = result!!.orientation
                // Without a valid chosen index there is no item to open, so open/close tracking
                // and the overlay are left alone.
                if (_actualIndex == -1 || _actualIndex >= items.size)
                    return
                // Runs before the overlay call so isMenuOpen already matches the new orientation.
                trackMenuEvents()
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    val item = items[_actualIndex]
                    pushService.openOverlay(item, false)
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    pushService.closeOverlay()
                }
            }
        })
    }

    /**
     * Three cases: portrait with items while closed counts as an open, portrait with no items
     * while open closes via closeMenu, and landscape while open closes the overlay. No analytics
     * run while the player size is unknown or embedded windowed.
     */
    fun trackMenuEvents() {
        val uiSize = uiService.playerSize
        if (uiSize == null)
            return

        if (uiSize == PlayerSizes.EMBEDDED_WINDOWED)
            return

        if (orientation == Configuration.ORIENTATION_PORTRAIT && !isMenuOpen && items.isNotEmpty()) {
            pushService.analytics.trackMenuOpen()
            isMenuOpen = true
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && isMenuOpen && items.isEmpty()) {
            closeMenu()
            isMenuOpen = false
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE && isMenuOpen) {
            pushService.closeOverlay()
            pushService.analytics.trackMenuCloseLandscape()
            isMenuOpen = false
        }
    }

    fun closeMenu() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT && isMenuOpen) {
            pushService.closeOverlay()
            pushService.analytics.trackMenuClose()
            isMenuOpen = false
        }
    }

    fun dispose() {
        // Emptying items first fires itemsChange with an empty list (when it was not already
        // empty) before that handler is disposed.
        items = listOf()
        itemsChange.dispose()
        indexSelectedChange.dispose()
        xrayTrackNameChange.dispose()
        settingsService.settingsLoaded().removeSubscriptions(this)
        pushService.overlayTrackMenu.dataChange.removeSubscriptions(this)
        pushService.timelineEnabledChanged.removeSubscriptions(this)
        multistreamService.videoListModelChange.removeSubscriptions(this)
        activityService.configurationChanged()?.removeSubscriptions(this)
    }

    fun refresh() {
        // Keeps orientation current even when no configuration event has arrived.
        activityService.currentConfiguration?.let { orientation = it.orientation }

        // Only the first CONTEXTUAL item is used: its link supplies the x-ray track name and it is
        // opened as an overlay with the flag true, yet it never enters the menu list (see the null
        // branch below).
        val xrayChunk = pushService.overlayTrackMenu.data?.firstOrNull { it.mode == HARItemMode.CONTEXTUAL }
        xrayTrackName = xrayChunk?.let { HARItemUtils.parseTrackName(it.navigationLink) }
        pushService.overlayTrackMenu.data?.firstOrNull { it.mode == HARItemMode.CONTEXTUAL }?.let { contextualItem ->
            val menuItem = MenuItem(contextualItem.id, contextualItem.title, contextualItem.trackingId, MenuItemType.DATA_OVERLAY, contextualItem.navigationLink, 0)
            pushService.openOverlay(menuItem, true)
        }

        val harItems = pushService.overlayTrackMenu.data?.mapNotNull {
            when (it.mode) {
                HARItemMode.CONTEXTUAL -> null
                else -> MenuItem(it.id, it.title, it.trackingId, MenuItemType.DATA_OVERLAY, it.navigationLink, 0)
            }
        } ?: emptyList()

        val videoListSetting = MultistreamProvider.videoListFrom(settingsService.getSettingData()?.settingsVideoListModel)
        val multistreamWordtag = videoListSetting?.wordTag ?: ""
        // True while the single multistream entry may still be added
        var multistreamAdded = multistreamWordtag.isNotEmpty() && multistreamService.videoListModel.isNotEmpty()
        val videoListItems = settingsService.getSettingData()?.settingsVideoListModel?.items?.mapNotNull {
            when {
                it.wordTag.isEmpty() -> null
                it.behaviour in listOf(SettingsVideoListModel.Behaviours.MULTISTREAM_MULTIVIEW, SettingsVideoListModel.Behaviours.MULTISTREAM_SWITCH) -> {
                    if (multistreamAdded) {
                        multistreamAdded = false
                        MenuItem("D3_multistream", it.wordTag, it.analyticsTag, MenuItemType.MULTISTREAM, "", 0, it)
                    }
                    else
                        null
                }
                else -> MenuItem("D3_videolist_" + it.wordTag, it.wordTag, it.analyticsTag, MenuItemType.VIDEO_LIST, "", it.pollingInterval, it)
            }
        } ?: listOf()
        val customOverlayItems = settingsService.getSettingData()?.settingsCustomOverlayModel?.items?.mapNotNull {
            // Entries lacking a feed URL or word tag are skipped; an empty or null analytics tag
            // falls back to "customOverlay".
            if (it.feedUrl?.getValue().isNullOrEmpty() || it.wordTag.isNullOrEmpty()) return@mapNotNull null
            else MenuItem(
                it.wordTag,
                it.wordTag,
                it.analyticsTag?.takeIf { assetTag -> assetTag.isNotEmpty() } ?: "customOverlay",
                MenuItemType.CUSTOM_OVERLAY,
                it.feedUrl.getValue(),
                it.pollingInterval?.toMilliseconds() ?: 0
            )
        } ?: listOf()
        // Commentary appears only when the settings enable it and the push service's timeline is
        // enabled.
        val commentaryOverlay = if ((settingsService.getSettingData()?.behaviour?.isCommentaryEnabled == true) && pushService.timelineEnabled) listOf(
            MenuItem(
                "d3_commentary",
                "diva_playbyplay",
                "commentary",
                MenuItemType.COMMENTARY_OVERLAY,
                "",
                0
            )
        ) else listOf()
        // Captured before items is replaced, because the old index refers to the old list order.
        val oldSelectedItem = indexSelected?.let { items.getOrNull(it) }

        // Fixed order: commentary, push overlays, video lists, then custom overlays.
        items = commentaryOverlay + harItems + videoListItems + customOverlayItems
        trackMenuEvents()

        if (oldSelectedItem == null) {
            // Select the first item after a delay
            DivaHandlers.background.postDelayed({
                try {
                    actualIndex = 0
                } catch (e: Exception) {
                }
            }, 3000)
        } else {
            // Follows the old item to its new position by equality: an item that moved from index
            // 2 to 1 gives indexSelected 1, and a vanished item falls back to 0.
            items.indexOf(oldSelectedItem).run {
                indexSelected = if (this == -1) 0 else this
            }
        }
    }
}
