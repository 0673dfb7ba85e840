/*
 * Treats a stop or pause within the last half second of the media as the end of the video. On that
 * end it leaves VR mode, reports the end to the Akamai, Conviva and analytics services, and pauses
 * playback. A full-screen player then disconnects Chromecast and exits the engine. An embedded
 * player moves to its first chapter and stays paused, and with Chromecast it registers a
 * StateBufferingSubscriber to pause again after buffering.
 */
package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.utils.Tuple

internal class MediaPlayerStateSubscriber<T>(internal val engine: DivaEngine): EventSubscriberResultComplete<Tuple.Tuple2<State, State>> {
    override fun onCompleted(states: Tuple.Tuple2<State, State>) {
        Logger.debug("MediaPlayer state changed: ${states.first.name} => ${states.second.name}")
        if (states.second == State.STOPPED || states.second == State.PAUSED) {
            val position = engine.mediaPlayerService.currentTime
            // Example: a duration of 60000 gives a limit of 59500, so a pause at 59600 counts as
            // the end and one at 59000 does not. A duration of 500 or less gives a non-positive
            // limit and never counts.
            val limitMillis = engine.mediaPlayerService.duration - 500
            if (position > 0 && limitMillis > 0 && position >= limitMillis) {
                if (engine.activityService.getCurrentVideoDisplayMode() == ActivityService.VideoDisplayMode.MODE_VR) {
                    engine.activityService.vrModeOFF()
                }
                engine.akamaiMediaAnalyticsService.endVideo()
                engine.convivaAnalyticsService.videoEnd()
                engine.analyticService.trackVideoEnd(engine.mediaPlayerAnalyticsService.collectData())
                engine.mediaPlayerService.pause()
                if (engine.chaptersService.chapters.firstOrNull() == null) {
                    engine.mediaPlayerService.seekTo(0)
                }
                if (engine.mediaPlayerService.chromecastMode && engine.uiService.playerSize.isEmbedded) {
                    // the player is on embedded mode with chromecast on
                    // I need to wait for the move to buffer completion before execute the pause
                    val key = Any()
                    // A fresh Any() serves as the key, so the buffering subscriber removes only
                    // its own subscription.
                    engine.mediaPlayerService.stateChanged.subscribeCompletionImmediate(key, StateBufferingSubscriber(this, key))
                }
                if (!engine.uiService.playerSize.isEmbedded) {
                    if (engine.mediaPlayerService.chromecastMode) {
                        engine.chromecastService.disconnect()
                    }
                    engine.exit()
                } else {
                    val chapter = engine.chaptersService.chapters.firstOrNull()
                    if (chapter != null) {
                        engine.chaptersService.currentChapter = chapter
                        engine.mediaPlayerService.seekToDate(chapter.timeCodeIn, 0)
                        engine.mediaPlayerService.pause()
                    }
                }
            }
        }
    }
}
