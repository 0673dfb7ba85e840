/*
 * Reports playback analytics through a ConvivaLoader built from the "conviva" media-tracking
 * settings. initialize builds the client and loader, then the event methods forward session, ad,
 * buffering, error and background changes to the loader. The initialized, sessionStopped and
 * playerAttached flags keep calls in order: sessionStart, then mediaStart, then sessionStop or
 * errorSend. dispose closes the session and drops the loader.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.Context
import com.conviva.api.AndroidSystemInterfaceFactory
import com.conviva.api.Client
import com.conviva.api.ClientSettings
import com.conviva.api.SystemFactory
import com.conviva.api.SystemSettings
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.DivaService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService

class ConvivaAnalyticsService(
        var mediaPlayerService: MediaPlayerService,
        var settingsService: SettingsService,
        var stringResolverService: StringResolverService,
        var context: Context
) : DivaService {

    /**
     * Set by background. When it is true, the next foreground call only clears it, so a fullscreen
     * switch is not treated as a return from background.
     */
    private var fullScreenModeIsSwitching = false
    private var isInBackground = false
    private var DEBUG = false
    private var playerAttached = false
    /**
     * Starts true, so sessionStop, errorSend and foreground do nothing before the first
     * sessionStart.
     */
    private var sessionStopped = true
    private var initialized = false
    private var convivaLoader: ConvivaLoader? = null
    private var TOUCHSTONE_TEST_URL = "https://touchstone.testonly.example"

    fun initialize() {
        // Calling initialize again closes the current session and loader before building new ones.
        if (initialized) {
            dispose()
        }

        // With no "conviva" item (case-insensitive) or no settings5, this returns with initialized
        // still false, and every guarded method then does nothing.
        val convivaSettings = settingsService.settingData?.settingsMediaTrackingModel?.items?.firstOrNull {
            it.type.equals("conviva", true)
        } ?: return

        val key = convivaSettings.settings5 ?: return
        // A null or empty settings7 falls back to a placeholder that stringResolverService
        // resolves.
        val svcName = if (convivaSettings.settings7.isNullOrEmpty())
            "{Run.sessionID}"
        else
            convivaSettings.settings7

        val resolvedSvcName = stringResolverService.resolve(svcName)

        val si = AndroidSystemInterfaceFactory.buildSecure(context)

        // No loader is created if the secure system interface did not initialize.
        if (!si.isInitialized)
            return

        val settings1 = SystemSettings()
        settings1.logLevel = if (DEBUG) SystemSettings.LogLevel.DEBUG else SystemSettings.LogLevel.NONE
        settings1.allowUncaughtExceptions = false

        val systemFactory = SystemFactory(si, settings1)
        val resolvedKey = stringResolverService.resolve(key)
        val settings2 = ClientSettings(resolvedKey)

        if (DEBUG) {
            settings2.gatewayUrl = TOUCHSTONE_TEST_URL
        }

        val client = Client(settings2, systemFactory)

        val applicationName = convivaSettings.settings4 ?: ""
        val environmentName = convivaSettings.settings6 ?: ""
        val environmentKey = convivaSettings.settings8 ?: ""
        val version = convivaSettings.settings9 ?: ""
        convivaLoader = ConvivaLoader(
            client,
            resolvedSvcName,
            applicationName,
            environmentName,
            environmentKey,
            version,
            stringResolverService,
            mediaPlayerService,
            DEBUG
        )
        initialized = true
    }

    fun sessionStart(videoDataModel: VideoDataModel) {
        if (!initialized)
            return

        convivaLoader?.let {
            // Starting a session closes any open one first, so at most one session is open at a
            // time.
            if (!sessionStopped) {
                sessionStop()
            }

            sessionStopped = false

            it.initSession(true, videoDataModel)
        }
    }

    fun adStart() {
        if (!initialized)
            return

        convivaLoader?.adStart()
    }

    fun adEnd() {
        if (!initialized)
            return

        convivaLoader?.adEnd()
    }

    fun mediaStart() {
        if (!initialized)
            return

        convivaLoader?.let {
            // The player is attached only once per session; sessionStop clears the flag.
            if (playerAttached)
                return

            it.attachPlayer()
            playerAttached = true
        }
    }

    fun sessionStop() {
        if (!initialized)
            return

        if (sessionStopped)
            return

        convivaLoader?.let {
            // The player is detached before the session is closed.
            if (playerAttached) {
                it.detachPlayer()
                playerAttached = false
            }

            it.closeSession()
            sessionStopped = true
        }
    }

    /**
     * Playback settled after buffering (outside the ad phase).
     */
    fun bufferingStop(adPhase: Boolean) {
        // Not guarded by initialized; before initialize there is no loader, so the call does
        // nothing.
        if (!adPhase) convivaLoader?.bufferingStop()
    }

    fun videoEnd() {
        convivaLoader?.onVideoEnd()
    }

    fun errorSend(errorMessage: String) {
        if (!initialized)
            return

        if (sessionStopped)
            return

        // After the error is sent the session is closed, so later errors are ignored until the
        // next sessionStart.
        convivaLoader?.let {
            it.errorSend(errorMessage)
            sessionStop()
        }
    }

    fun background(fullScreenModeIsSwitching: Boolean) {
        this.fullScreenModeIsSwitching = fullScreenModeIsSwitching
        // During a fullscreen switch only the flag is recorded, and the loader is not told it went
        // to background.
        if (!fullScreenModeIsSwitching) {
            this.isInBackground = true
            convivaLoader?.goInBackground()
        }
    }

    fun foreground(adPhase: Boolean = false) {
        if (sessionStopped)
            return

        // Resumes only after a real background. If an ad was playing, adStart is signalled again
        // after resuming.
        if (!fullScreenModeIsSwitching && isInBackground) {
            convivaLoader?.resumeFromBackground()
            this.isInBackground = false
            if (adPhase) {
                adStart()
            }
        } else {
            fullScreenModeIsSwitching = false
        }
    }

    fun updateMetadata(videoDataModel: VideoDataModel, urlTokenized: String?) {
        if (!initialized)
            return

        convivaLoader?.updateData(videoDataModel, urlTokenized)
    }

    override fun dispose() {
        // This runs before the loader is released, because sessionStop needs the loader and
        // initialized still true.
        sessionStop()
        convivaLoader?.dispose()
        convivaLoader = null
        initialized = false
    }
}
