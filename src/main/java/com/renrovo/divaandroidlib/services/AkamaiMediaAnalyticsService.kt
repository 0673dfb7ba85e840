/*
 * Declares the media analytics contract: setup, video data updates, moving to and from the
 * background, end of buffering, tracing, and the end, close and exit calls.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.models.VideoDataModel

/*Akamai media analytics service*/
interface AkamaiMediaAnalyticsService:DivaService {
    fun initialize()
    fun updateData(videoDataModel : VideoDataModel)
    fun goInBackground(fullScreenModeIsSwitching : Boolean)
    fun resumeFromBackground()
    fun endVideo()
    fun close()
    fun exit()
    fun startTrace()
    fun didEndBuffering(adPhase: Boolean)
}
