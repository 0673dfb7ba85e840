package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel

/**
 * Settings arrive through receiveSettings, and list updates are published on videoListModelChange.
 * Polling is driven by startPolling, stopPolling and resume. next and previus step through
 * videoListModel relative to the given currentVideoId.
 */
interface MultistreamService : DivaService {

    /**
     * return list of alternative video
     */
    val videoListModel: List<MRSSModel>

    /**
     * alternative video list changed
     */
    val videoListModelChange: EventHandlerResult<List<MRSSModel>>

    /**
     * receive alternative video list settings
     */
    fun receiveSettings(settings: SettingsVideoListModel?)

    /**
     * class start
     */
    fun init(settingsService: SettingsService, stringResolverService: StringResolverService)

    /**
     * receive current video data
     */
    fun receiveVideoData(old: VideoDataModel?, newVideoData: VideoDataModel)

    /**
     * polling start
     */
    fun startPolling()

    /**
     * polling stop
     */
    fun stopPolling()

    /**
     * start polling again
     */
    fun resume()

    /**
     * return next video on the list
     */
    fun next(currentVideoId: String?): MRSSModel?

    /**
     * return previous video on the list
     */
    fun previus(currentVideoId: String?): MRSSModel?


}
