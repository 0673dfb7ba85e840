/*
 * Chooses at most one play-by-play alert to expose as currentPbp and announces each change through
 * currentPbpChange. Alerts come from an AlertsProvider polling the configured path. A repeating
 * timer re-runs the selection, which picks the first alert whose visibility window contains the
 * current time. Settings must be received before start does anything, and a shown alert stays
 * until currentPbpInvalidate or backAlertInvalidate clears it. A pending alertBack takes
 * precedence over polled alerts, and dispose stops polling and the timer and drops all state and
 * subscriptions.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsAlertsModel
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayItemType
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Timer
import java.util.Date
import kotlin.properties.Delegates

class AlertsService(val stringResolverService: StringResolverService): DivaService {
    // Read-Only components
    private var settings: SettingsAlertsModel? = null
    private val poller = AlertsProvider(stringResolverService)

    // Internal state
    private var alerts:List<PlayByPlay> = listOf()
    /**
     * Ids of alerts that first() must skip; reset replaces it with an empty set.
     */
    private var blacklist:HashSet<String> = hashSetOf()
    private var eventId:String? = null

    // Public State
    var alertBack:PlayByPlay? = null

    // Observable state
    private val handlers:DivaHandlers by lazy { DivaHandlers() }
    /**
     * Fires currentPbpChange with the old and new values only when they differ, so assigning the
     * same value twice emits once.
     */
    var currentPbp: PlayByPlay? by Delegates.observable<PlayByPlay?>(null) { _, old, new ->
        if (old != new) currentPbpChange.complete(Pair(old, new))
    }
        private set
    val currentPbpChange = EventHandlerResult<Pair<PlayByPlay?, PlayByPlay?>>()

    // Polling
    val currentPbpUpdateTask = Timer()


    /**
     * Settings with a blank alertsPath are ignored and settings stays null, so start then does
     * nothing.
     */
    fun receiveSettings(settings: SettingsAlertsModel) {
        if (settings.alertsPath.trim().isNotEmpty()) {
            this.settings = settings
            poller.dataChange.subscribeCompletionImmediate(
                this,
                object : EventSubscriberResultComplete<List<PlayByPlay>> {
                    override fun onCompleted(result: List<PlayByPlay>) {
                        receiveAlerts(result)
                    }
                })
            currentPbpUpdateTask.event.subscribeCompletionImediate(this, object:EventSubscriberComplete {
                override fun onCompleted() {
                    currentPbpUpdate()
                }
            })
        }
    }

    fun receiveVideoData(videoData: VideoDataModel) {
        // An empty event id is stored as null, so first() treats it the same as a missing one.
        this.eventId = videoData.eventId.let { if (it.isNullOrEmpty()) null else it }
    }

    private fun receiveAlerts(alerts: List<PlayByPlay>) {
        Logger.debug("may update alerts")
        this.alerts = alerts
    }

    fun start() {
        settings?.let{
            poller.start(it.alertsPath, it.pollingInterval)
            // Each firing of the timer's event runs currentPbpUpdate, through the subscription
            // made in receiveSettings.
            currentPbpUpdateTask.start(1000)
        }
    }

    fun stop() {
        poller.stop()
        currentPbpUpdateTask.stop()
    }

    fun backAlertShowIfNeeded() {
        // Re-evaluates the current pbp after one second
        handlers.main.postDelayed({this.currentPbpUpdate()}, 1000)
    }
    /**
     * Returns early while an alert is shown. Otherwise a pending alertBack is shown at once and
     * consumed. With no alertBack, the alert list, blacklist and eventId are captured first, so
     * the background search works on fixed values, and any candidate it finds is assigned on the
     * main thread.
     */
    private fun currentPbpUpdate() {
        Logger.debug("may update current pbp")

        // is it safe to update current pbp?
        if (currentPbp != null) return

        // Resolve all the dependencies for computing new currentPbp
        settings?.let { settings ->
            val alerts = this.alerts
            val blacklist = blacklist
            val eventId = eventId
            alertBack?.let {
                currentPbp = it
                alertBack = null
                return
            }

            // The candidate is computed in background and applied on the main thread
            handlers.background.post {
                first(alerts, settings.delayTime, Date().getTime(), blacklist, eventId)?.let {
                    handlers.main.post {
                        currentPbp = it
                    }
                }
            }
        }
    }

    fun currentPbpInvalidate() {
        currentPbp = null
    }

    /**
     * Clears the current alert only when its body is an alert-back; a regular alert stays shown.
     */
    fun backAlertInvalidate() {
        ((currentPbp?.body as? PlayByPlayBodyAlert)?.takeIf { PlayByPlayBodyAlert.isAlertBack(it) })?.let {
            currentPbp = null
        }
    }

    private fun reset() {
        stop()
        blacklist = hashSetOf()
        alerts = listOf()
    }

    override fun dispose() {
        handlers.removeCallbacksAndMessages()
        stop()
        // Clearing here, before the subscriptions are removed, still emits a change to subscribers
        // when an alert was shown.
        currentPbp = null
        reset()
        poller.dataChange.removeSubscriptions(this)
        currentPbpUpdateTask.event.removeSubscriptions(this)
    }

    companion object {

        /**
         * Returns the first candidate in list order that is an alert, is visible at time, has a
         * different eventId and is not blacklisted. The window is inclusive: timecode 10000, delay
         * 2000 and validity 5000 make it visible from 12000 to 17000, so time 11999 or 17001 is
         * skipped.
         */
        fun first(candidates : List<PlayByPlay>, delay: Long, time : Long, blacklist : HashSet<String> = hashSetOf(), eventId : String? = null) : PlayByPlay? {
            for (i in candidates.indices) {
                val pbp = candidates[i]
                val alert = pbp.body as? PlayByPlayBodyAlert ?: continue

                val ptTime = pbp.timecode.time
                val shouldBeVisibleAt = ptTime + delay
                if (time < shouldBeVisibleAt) continue

                val shouldBeHiddenAt = ptTime + delay + alert.validity
                if (time > shouldBeHiddenAt) continue

                // Skips alerts whose eventId equals the given one; with eventId null, only alerts
                // with a null eventId are skipped.
                val isFromActualEvent = eventId != alert.eventId
                if (!isFromActualEvent) continue

                val isNotBlacklisted = !blacklist.contains(pbp.id)
                if (!isNotBlacklisted) continue

                return pbp
            }
            return null
        }

        /**
         * Builds a synthetic alert-back item timestamped now, carrying the seek time, video id and
         * video title.
         */
        fun backAlert(videoId : String, videoTitle:String, seekTime : Long) : PlayByPlay {
            return PlayByPlay(
                "alertback_id", Date(), PlayByPlayItemType.ALERT, "",
                PlayByPlayBodyAlert(
                    PlayByPlayBodyAlert.BACK_TYPE, "Go Back FTW", videoTitle, "",
                    seekTime, videoId, "", Long.MAX_VALUE
                )
            )
        }

    }
}
