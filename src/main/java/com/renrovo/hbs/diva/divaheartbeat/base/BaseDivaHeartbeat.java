/*
 * Converts an AnalyticsPayload into a flat DivaAnalyticsEvent of string fields and dispatches it
 * by event type to abstract hooks. The event class reads each known key from the payload's
 * argument map, using an empty string when a key is absent. switchDivaEvent validates the payload,
 * builds the event, and routes it to the matching hook. Subclasses supply the hooks and call
 * switchDivaEvent themselves, so every hook runs synchronously on the caller's thread.
 */
package com.renrovo.hbs.diva.divaheartbeat.base;

import com.renrovo.divaandroidlib.models.AnalyticsPayload;

import java.util.Map;

public abstract class BaseDivaHeartbeat implements DivaHeartbeatInterface {
    /**
     * Prefix for the exception message thrown by switchDivaEvent.
     */
    protected String DIVA_TRACKER_SDK = "[DIVA_TRACKER_SDK] ";

    /**
     * Constant names must equal the payload's type strings exactly, since EventsEnum.valueOf
     * performs the lookup.
     */
    public enum EventsEnum {
        player_open,
        ad_start,
        ad_single_start,
        ad_single_stop,
        ad_stop,
        video_open,
        video_start,
        video_playback_info_event,
        video_close,
        video_end,
        alternate_timeline_open,
        alternate_timeline_swipe_navigation,
        alternate_timeline_close
    }

    /**
     * A non-static inner class, so each event is tied to the dispatcher instance that created it.
     */
    public class DivaAnalyticsEvent {
        public String eventType,
                videoDuration,
                videoTitle,
                videoId,
                currentPlaybackTime,
                currentBitrate,
                assetId,
                errorCode,
                publicationDate,
                videoType,
                assetState, videoSource;
        public boolean isRestart;

        DivaAnalyticsEvent(AnalyticsPayload analyticsPayload) {
            try {
                // A missing event, a missing argument map or a bad cast throws and is caught
                // below. Fields assigned before the failure keep their values, and the rest stay
                // null rather than empty.
                final Map<String, Object> event = analyticsPayload.event.eventArguments;
                eventType = analyticsPayload.event.type;
                // Expects a number under this key; e.g. 90000 becomes "90000".
                videoDuration = event.containsKey("video_duration") ? Long.toString(((Number) event.get("video_duration")).longValue()) : "";
                videoTitle = event.containsKey("videoTitle") ? (String) event.get("videoTitle") : "";
                // If assetState is absent or equals "3" in any case, isRestart is false. Otherwise
                // it is Boolean.parseBoolean of the value, so "TRUE" gives true and "1" gives
                // false.
                isRestart = event.containsKey("assetState") ? !((String) event.get("assetState")).equalsIgnoreCase("3") ? Boolean.parseBoolean((String) event.get("assetState")) : false : false;
                assetId = event.containsKey("assetId") ? (String) event.get("assetId") : "";
                videoId = event.containsKey("videoId") ? (String) event.get("videoId") : "";
                // longValue truncates a fractional number, so 12.9 becomes "12".
                currentPlaybackTime = event.containsKey("video_current_time") ? Long.toString(((Number) event.get("video_current_time")).longValue()) : "";
                // String.valueOf accepts any type. An Integer 2500 becomes "2500", and a stored
                // null becomes "null".
                currentBitrate = event.containsKey("video_current_bitrate") ? String.valueOf(event.get("video_current_bitrate")) : "";
                publicationDate = event.containsKey("publicationDate") ? (String) event.get("publicationDate") : "";
                videoType = event.containsKey("videoType") ? (String) event.get("videoType") : "";
                errorCode = event.containsKey("error_code") ? String.valueOf(event.get("error_code")) : "";
                videoSource = event.containsKey("videoSource") ? (String) event.get("videoSource") : "";
                assetState = event.containsKey("assetState") ? (String) event.get("assetState") : "";
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    protected void switchDivaEvent(AnalyticsPayload analyticsPayload) {
        // The payload and its event must both be present before any field is read.
        if ((analyticsPayload == null) || (analyticsPayload.event == null)) {
            throw new IllegalArgumentException(DIVA_TRACKER_SDK + "analitycsPlayload cannot be null");
        }

        final BaseDivaHeartbeat.DivaAnalyticsEvent event = new BaseDivaHeartbeat.DivaAnalyticsEvent(analyticsPayload);
        // valueOf throws for an unknown type string and for a null type. The ad_* constants match
        // no case, so those events are parsed and then ignored.
        switch (EventsEnum.valueOf(event.eventType)) {
            case player_open:
                onTrackPlayerOpen(event);
                break;
            case video_open:
                onTrackVideoOpen(event);
                break;
            case video_start:
                onTrackVideoStart(event);
                break;
            case video_playback_info_event:
                onTrackVideoPlaybackInfoEvent(event);
                break;
            case video_end:
                onTrackVideoEnd(event);
                break;
            case video_close:
                onTrackVideoClose(event);
                break;
            case alternate_timeline_open:
                onTrackAlternateTimelineOpen(event);
                break;
            case alternate_timeline_close:
                onTrackAlternateTimelineClose(event);
                break;
            case alternate_timeline_swipe_navigation:
                onTrackAlternateTimelineSwipeNavigation(event);
                break;
        }
    }

    /**
     * Each hook receives the event already parsed and runs inside switchDivaEvent.
     */
    protected abstract void onTrackPlayerOpen(DivaAnalyticsEvent event);

    protected abstract void onTrackVideoOpen(DivaAnalyticsEvent event);

    protected abstract void onTrackVideoStart(DivaAnalyticsEvent event);

    protected abstract void onTrackVideoPlaybackInfoEvent(DivaAnalyticsEvent event);

    protected abstract void onTrackVideoEnd(DivaAnalyticsEvent event);

    protected abstract void onTrackVideoClose(DivaAnalyticsEvent event);

    protected abstract void onTrackAlternateTimelineOpen(DivaAnalyticsEvent event);

    protected abstract void onTrackAlternateTimelineClose(DivaAnalyticsEvent event);

    protected abstract void onTrackAlternateTimelineSwipeNavigation(DivaAnalyticsEvent event);
}
