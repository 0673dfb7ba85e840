/*
 * showPrerollIfNeeded and stopPrerollIfNeeded share two flags: prerollNeeded allows one pre-roll
 * until setPrerollNeeded re-arms it, and adPhase marks the span between start and stop tracking.
 * init must run first, since a pre-roll needs both stored templates. The ad player wrapper is
 * built lazily from the activity service.
 */
package com.renrovo.divaandroidlib.services.providers

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.services.ADVService
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticEventKeys
import com.renrovo.divaandroidlib.services.AnalyticEventValues
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.ui.AdPlayerWrapper

/**
 * The pre-roll phase. init stores the ad template path, the video's pre-roll template and the ad
 * channel; showPrerollIfNeeded runs the phase once per setPrerollNeeded. This build carries no ad
 * player, so a phase starts and completes without showing an ad (onAdvsComplete gets 0 ads played).
 */
class ADVProvider(
        private val activityService: ActivityService,
        private val uiService: UIService,
        private val settingsService: SettingsService,
        private val vocabularyService: VocabularyService,
        private val resolver: StringResolverService,
        private val analyticService: AnalyticService
) : ADVService {

    /**
     * Completed with the count of ads played; each showPrerollIfNeeded outside an ad phase
     * completes it with 0, pre-roll or not.
     */
    private val advsComplete = EventHandlerResult<Int>()
    private val advsStart = EventHandler()
    private val advEvent = EventHandlerResult<AdEvent.AdEventType>()

    private var templatePath: String? = null
    private var prerollTemplate: String? = null
    private var channelId: String? = null
    /**
     * Starts true, so the first showPrerollIfNeeded after init can run a pre-roll without
     * setPrerollNeeded.
     */
    private var prerollNeeded = true
    private var adPhase = false
    private var adPlayerWrapper: AdPlayerWrapper? = null

    override fun onAdvsComplete(): EventHandlerResult<Int> = advsComplete

    override fun onAdvsStart(): EventHandler = advsStart

    override fun onAdvEvent(): EventHandlerResult<AdEvent.AdEventType> = advEvent

    override fun isAdPhase(): Boolean = adPhase

    /**
     * D3_AD_NAME is added only when init stored a non-null pre-roll template (the publisherId
     * argument).
     */
    override fun collectData(): HashMap<String, Any> {
        val data = HashMap<String, Any>()
        data[AnalyticEventKeys.Advertising.D3_AD_TYPE] = AnalyticEventValues.D3_AD_TYPE.PRE
        prerollTemplate?.let { data[AnalyticEventKeys.Advertising.D3_AD_NAME] = it }
        return data
    }

    override fun setPrerollNeeded() {
        prerollNeeded = true
    }

    override fun init(url: String?, publisherId: String?, channelId: String?) {
        this.templatePath = url
        this.prerollTemplate = publisherId
        this.channelId = channelId
    }

    override fun showPrerollIfNeeded() {
        if (adPhase) return
        val played = 0
        // Both templates must be non-empty: after init(path, null, id) nothing is tracked, yet
        // advsComplete still fires with 0.
        if (prerollNeeded && !templatePath.isNullOrEmpty() && !prerollTemplate.isNullOrEmpty()) {
            prerollNeeded = false
            adPhase = true
            // adPhase is true only while advsStart listeners and trackAdStart run; a
            // stopPrerollIfNeeded from that window tracks a manual stop and completes
            // advsComplete, and this method still tracks the stop and completes it again.
            advsStart.complete()
            analyticService.trackAdStart(collectData())
            adPhase = false
            analyticService.trackAdStop(collectData())
        }
        advsComplete.complete(played)
    }

    /**
     * Since showPrerollIfNeeded ends its phase before returning, only a call made inside that
     * window gets past this check.
     */
    override fun stopPrerollIfNeeded() {
        if (!adPhase) return
        adPhase = false
        analyticService.trackAdManualStop(collectData())
        advsComplete.complete(0)
    }

    /**
     * Built on first request and reused; with no activity it returns null without caching, so a
     * later call can still build it.
     */
    override fun getAdPlayerWrapper(): AdPlayerWrapper? {
        if (adPlayerWrapper == null) {
            val activity = activityService.activity ?: return null
            adPlayerWrapper = AdPlayerWrapper(activity, activityService, settingsService, vocabularyService, uiService)
        }
        return adPlayerWrapper
    }

    /**
     * The wrapper is disposed and its reference cleared, and all three event handlers are
     * disposed.
     */
    override fun dispose() {
        adPhase = false
        adPlayerWrapper?.dispose()
        adPlayerWrapper = null
        advsComplete.dispose()
        advsStart.dispose()
        advEvent.dispose()
    }
}
