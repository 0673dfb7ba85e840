/*
 * Declares the analytics service contract: init receives the other services and an Android
 * Context, and track sends a named event enriched by any number of key/value maps. Listeners
 * registered through addListener or addListenerForGA expose a receive(AnalyticsPayload) callback.
 * The many trackX methods are per-feature entry points whose names parallel the event strings in
 * AnalyticEventKeys, taking only the details that vary per call, such as ids, types or extra maps.
 */
package com.renrovo.divaandroidlib.services;

import android.content.Context;

import com.renrovo.divaandroidlib.models.AnalyticOverlayDataModel;
import com.renrovo.divaandroidlib.models.AnalyticsPayload;
import com.renrovo.divaandroidlib.models.ChapterModel;

import java.util.Map;

public interface AnalyticService extends DivaService {
    /**
     * Callback type shared by addListener, addListenerForGA and removeListener, with one receive
     * method taking an AnalyticsPayload.
     */
    interface Listener {
        void receive(AnalyticsPayload payload);
    }

    void init(SettingsService settings, StringResolverService stringResolver, VideoDataService videoDataService, ActivityService activityService, UIService uiService, Context context);

    /**
     * @param name      of the analytic key to track
     * @param immediate immediate flag for the event
     * @param params    a list of Maps of key/value that is used to enrich the event
     */
    void track(String name, boolean immediate, Map<String, Object>... params);

    void addListener(Listener l);
    void addListenerForGA(Listener l);
    /**
     * Takes the same Listener type for both add methods; the contract declares no separate removal
     * for GA listeners.
     */
    void removeListener(Listener l);

    void trackPlayerOpen();

    void trackEnterFullscreen();

    void trackExitFullscreen();

    void trackTimelineOpen();

    /**
     * Closing details come as ints here and in trackWizardClose, an animation status and a step
     * index, whereas trackCommentaryClose takes its time spent as a String.
     */
    void trackTimelineClose(int timelineAnimationStatus);

    void trackTimelineClick(String overlayId);

    void trackTimelineMulticamClick(String overlayId);

    void trackTimelineSwipeNavigation();

    void trackVideoListItemClick(String videoListType, String videoId);

    void trackSettingsOpen();

    void trackSettingsClose();

    void trackSettingsAudioClick(String language, String displayName, String value);

    void trackSettingsWizardClick();

    void trackChapterBrowserOpen();

    void trackChapterBrowserOpened();

    void trackChapterBrowserClosed();

    void trackChapterSelected(ChapterModel chapterModel);

    void trackMenuOpen();

    void trackMenuClose();

    void trackMenuClick();

    void trackMenuCloseClick();

    void trackMenuCloseLandscape();

    void trackMenuItemClick();

    void trackWizardOpen();

    void trackWizardAutoOpen();

    void trackWizardClose(int currentStepIndex);

    void trackCommentaryOpen();

    void trackCommentaryClose(String sectionTimeSpent);

    void trackCommentaryClick(String overlayId, String playByPlayType);

    void trackCommentaryMulticamClick(String overlayId, String playByPlayType);

    void trackAlertOpen(String type, String videoId);

    void trackAlertClick(String type, String videoId);

    void trackAlertCloseClick(String type, String videoId);

    void trackAlertClose(String type, String videoId);

    void trackOverlayOpen(AnalyticOverlayDataModel overlay);

    void trackOverlayClose(AnalyticOverlayDataModel overlay);

    void trackVideoOpen();

    /**
     * Close, start, pause, play and end take exactly one Map, while seek, error and ad methods
     * take varargs. A varargs call may pass no map, giving an empty array, and a generic Map
     * varargs can draw an unchecked warning at call sites.
     */
    void trackVideoClose(Map<String, Object> extra_info);

    void trackVideoStart(Map<String, Object> extra_info);

    void trackVideoPause(Map<String, Object> extra_info);

    void trackVideoPlay(Map<String, Object> extra_info);

    void trackVideoEnd(Map<String, Object> extra_info);

    void trackVideoSeek(Map<String, Object>... extra_info);

    /**
     * percent is a boxed Integer, so null compiles; the Video keys name milestones for 25, 50 and
     * 75 only.
     */
    void trackVideoMilestone(Integer percent, Map<String, Object> extra_info);

    void trackVideoDRMError(Map<String, Object>... extra_info);

    void trackVideoError(Map<String, Object>... extra_info);

    void trackVideoPlaybackInfoEvent(Map<String, Object>... extra_info);

    void trackAdManualStop(Map<String, Object>... extra_info);

    void trackAdSingleSkip(Map<String, Object>... extra_info);

    void trackAdSinglePause(Map<String, Object>... extra_info);

    void trackAdSingleResume(Map<String, Object>... extra_info);

    void trackAdSingleStop(Map<String, Object>... extra_info);

    void trackAdSingleStart(Map<String, Object>... extra_info);

    void trackAdSingleClick(Map<String, Object>... extra_info);

    void trackAdSingleFail(Map<String, Object>... extra_info);

    void trackAdStart(Map<String, Object>... extra_info);

    void trackAdStop(Map<String, Object>... extra_info);

    void trackErrorEntitlement(int error);

    void trackErrorVideodata(int error);
}
