/*
 * Starts BitmovinActivity playback for on-demand videos, live channels and live events. Each path
 * first builds VideoAnalyticsParams with the streaming type, section, sport, competition and menu
 * section. It then passes a string id and a BitmovinActivity.Type to getLaunchIntent.
 * checkVideoCanBePlayed gates playback on login type.
 */
package com.galvimex.directv.util

import android.content.Context
import com.galvimex.directv.model.init.login.LoginType
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.model.video.Video
import com.galvimex.directv.ui.video.VideosActivity
import com.galvimex.directv.ui.video.detail.BitmovinActivity
import com.galvimex.directv.ui.video.detail.VideoAnalyticsParams

object VideoUtils {
    fun playVideo(
        context: Context,
        video: Video,
        type: BitmovinActivity.Type,
        videoPage: VideosActivity.VideoPage?,
        analyticsSection: String?
    ) {
        // A null page is counted as CLIPS, the same as PAGE_CLIPS.
        val section = when (videoPage) {
            null -> VideoAnalyticsParams.Section.CLIPS
            VideosActivity.VideoPage.PAGE_REPLAYS -> VideoAnalyticsParams.Section.REPLAYS
            VideosActivity.VideoPage.PAGE_CLIPS -> VideoAnalyticsParams.Section.CLIPS
            VideosActivity.VideoPage.PAGE_PROGRAMS -> VideoAnalyticsParams.Section.PROGRAMS
        }
        val params = VideoAnalyticsParams(
            VideoAnalyticsParams.StreamingType.VOD,
            section,
            video.sportName,
            video.competitionName,
            analyticsSection
        )
        // The numeric video id is turned into a string because the launch intent takes string ids.
        context.startActivity(BitmovinActivity.getLaunchIntent(context, video.id.toString(), type, params))
    }

    /**
     * Channels have no sport or competition, so both are passed as null.
     */
    fun playChannel(context: Context, channelId: String, menuSection: String?) {
        val params = VideoAnalyticsParams(
            VideoAnalyticsParams.StreamingType.LIVE,
            VideoAnalyticsParams.Section.CHANNEL,
            null,
            null,
            menuSection
        )
        context.startActivity(BitmovinActivity.getLaunchIntent(context, channelId, BitmovinActivity.Type.CHANNEL, params))
    }

    fun playEvent(context: Context, event: LiveVideoEvent, menuSection: String?) {
        // Without an event id there is no stream to open, so the call returns without starting
        // anything.
        val streamId = event.id ?: return
        val params = VideoAnalyticsParams(
            VideoAnalyticsParams.StreamingType.LIVE,
            VideoAnalyticsParams.Section.EPG,
            event.forgeSportName,
            event.forgeCompetitionName,
            menuSection
        )
        // Prefers gsmMatchId and falls back to OptaSDAPIMatchId only when the GSM id is null or
        // empty; the result may still be null.
        val matchId = event.gsmMatchId.takeIf { !it.isNullOrEmpty() } ?: event.OptaSDAPIMatchId
        context.startActivity(BitmovinActivity.getLaunchIntent(context, streamId, BitmovinActivity.Type.EVENT, params, matchId))
    }

    /**
     * Plain VIDEO is always playable. Every other type, including null, requires the login type to
     * be USER.
     */
    fun checkVideoCanBePlayed(type: BitmovinActivity.Type?): Boolean = when (type) {
        BitmovinActivity.Type.VIDEO -> true
        else -> LoginUtils.loginType == LoginType.USER
    }
}
