/*
 * Builds analytics events for the player and hands them to registered listeners. Each public track
 * method assembles a parameter map and calls track. track first checks that init has supplied
 * settings, resolver and video data, then looks up two tracking items in settings:
 * "firebase-android" feeds the listenersGA list and "externaltracking-android" feeds the listeners
 * list, each only when its item is found. generatePayload wraps the event name, the user-action
 * flag, defaults taken from the current video, display mode, player size and orientation, the
 * caller's maps, the resolver's map and the four resolved item settings into an AnalyticsPayload.
 * Until init runs, or after dispose, track logs and drops every event.
 */
package com.renrovo.divaandroidlib.services.providers;

import android.content.Context;
import android.content.res.Configuration;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.logging.Logger;
import com.renrovo.divaandroidlib.models.AnalyticEvent;
import com.renrovo.divaandroidlib.models.AnalyticOverlayDataModel;
import com.renrovo.divaandroidlib.models.AnalyticsPayload;
import com.renrovo.divaandroidlib.models.ChapterModel;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel;
import com.renrovo.divaandroidlib.services.ActivityService;
import com.renrovo.divaandroidlib.services.AnalyticService;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.StringResolverService;
import com.renrovo.divaandroidlib.services.UIService;
import com.renrovo.divaandroidlib.services.VideoDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds only the injected services and two listener lists. Both lists are plain ArrayLists without
 * locking, so adding or removing a listener while a dispatch loop is iterating makes that loop's
 * iterator throw ConcurrentModificationException.
 */
public class AnalyticProvider implements AnalyticService {

    /**
     * Collaborators stored by init. They are null until init and again after dispose, except
     * context, which dispose leaves in place. initCheck tests only settings, resolver and
     * videoData.
     */
    StringResolverService resolver = null;
    VideoDataService videoData = null;
    SettingsService settings = null;
    ActivityService activity = null;
    /**
     * Read by computeDefaultParams to choose between the fullscreen and embed display_mode values.
     */
    UIService uiService = null;
    Context context = null;

    /**
     * Receivers of payloads built from the "firebase-android" tracking item. addListenerForGA
     * fills this list and dispatchGA walks it.
     */
    ArrayList<Listener> listenersGA;
    /**
     * Receivers of payloads built from the "externaltracking-android" tracking item. addListener
     * fills this list, dispatch walks it and dispose empties it.
     */
    ArrayList<Listener> listeners;

    /**
     * Creates the listener lists and leaves every service null. Listeners can therefore be
     * registered before init, but any event tracked before init is refused.
     */
    public AnalyticProvider() {
        settings = null;
        resolver = null;
        videoData = null;
        activity = null;

        listenersGA = new ArrayList<>();
        listeners = new ArrayList<>();
    }

    /**
     * Stores the collaborators without checking them for null. Calling init again replaces them,
     * and listeners registered earlier are kept.
     */
    public void init(SettingsService settings, StringResolverService resolver, VideoDataService videoData, ActivityService activity, UIService uiService, Context context) {
        this.settings = settings;
        this.resolver = resolver;
        this.videoData = videoData;
        this.activity = activity;
        this.uiService = uiService;
        this.context = context;
    }

    /**
     * Guard used by track. It logs and returns false when settings, resolver or videoData is
     * missing.
     */
    private boolean initCheck() {
        if (settings == null || resolver == null || videoData == null) {
            Logger.debug("AnalyticProvider NOT initialized");
            return false;
        }
        return true;
    }

    /**
     * Entry point for every event. params is a varargs list of maps that generatePayload merges,
     * and it may be empty, as trackWizardOpen passes none. A separate payload is built for each
     * destination, so firebase listeners and external listeners receive distinct AnalyticsPayload
     * objects. For example, with only "firebase-android" configured, the event reaches listenersGA
     * and the null check below returns before the external list is touched.
     */
    public void track(String eventName, boolean userAction, Map<String, Object>... params) {
        if (!initCheck())
            return;

        // Only the event name is logged; the parameters are not.
        Logger.debug(eventName);

        // firebase analytics
        SettingsTrackingModel.ItemModel itemGA = settings.lookupTrackingItem("firebase-android");
        // A missing firebase item skips only this destination, and the external lookup below still
        // runs.
        if (itemGA != null)
            dispatchGA(generatePayload(eventName, itemGA, userAction, params));

        // other analytics
        SettingsTrackingModel.ItemModel item = settings.lookupTrackingItem("externaltracking-android");
        if (item == null)
            return; // silently skip tracking
        dispatch(generatePayload(eventName, item, userAction, params));
    }

    /**
     * Delivers one payload to each external listener in registration order. When one listener
     * throws, the failure is logged with the listener and payload but without the exception
     * itself, and the loop moves on to the next listener, so one failing receiver does not stop
     * the rest.
     */
    private void dispatch(AnalyticsPayload payload) {
        for (Listener listener : listeners) {
            try {
                listener.receive(payload);
            } catch (Exception e) {
                Logger.error("Error invoking " + listener + ".receive " + payload);
            }
        }
    }

    /**
     * Same delivery loop as dispatch, but over listenersGA. removeListener takes a listener out of
     * both lists.
     */
    private void dispatchGA(AnalyticsPayload payload) {
        for (Listener listener : listenersGA) {
            try {
                listener.receive(payload);
            } catch (Exception e) {
                Logger.error("Error invoking " + listener + ".receive " + payload);
            }
        }
    }

    /**
     * Merges the caller's maps into one, then merges computeDefaultParams' map with that result in
     * that argument order, so the event carries both the video and display defaults and the
     * caller's keys. The resolver's full map and the four item settings passed through
     * resolver.resolve complete the AnalyticEvent. This runs once per destination, so the defaults
     * and the resolution are computed twice when both tracking items exist.
     */
    private AnalyticsPayload generatePayload(String eventName, SettingsTrackingModel.ItemModel trackingItem, boolean userAction, Map<String, Object>... params) {
        Map<String, Object> safeParams = Commons.Maps.merge(params);

        return new AnalyticsPayload(new AnalyticEvent(
                eventName,
                userAction,
                Commons.Maps.merge(computeDefaultParams(
                        videoData.getVideoData(),
                        activity,
                        uiService), safeParams),
                resolver.toMap(),
                resolver.resolve(trackingItem.setting1),
                resolver.resolve(trackingItem.setting2),
                resolver.resolve(trackingItem.setting3),
                resolver.resolve(trackingItem.setting4)
        ));

    }

    /**
     * Returns a one-entry map with "video_protection" set to the preferred source's DRM type in
     * lower case. It falls back to "none" when the video data, preferred source, preferred DRM or
     * DRM type is missing, and returns an empty map when videoData itself is unset. For example, a
     * DRM type of "XYZ" yields video_protection=xyz.
     */
    private HashMap<String, Object> computeVideoProtection() {
        HashMap<String, Object> outputMap = new HashMap<>();
        if (videoData == null)
            return outputMap;

        VideoDataModel data = videoData.getVideoData();
        String drmType;

        // Each link of the chain is tested in turn, so a partly filled model falls back to "none"
        // instead of throwing.
        if (data != null && data.getPreferredVideoSource() != null && data.getPreferredVideoSource().getPreferredDrm() != null && data.getPreferredVideoSource().getPreferredDrm().getType() != null) {
            drmType = data.getPreferredVideoSource().getPreferredDrm().getType();
            drmType = drmType.toLowerCase();
        } else {
            drmType = "none";
        }
        outputMap.put("video_protection", drmType);
        return outputMap;
    }

    //region UTILS
    private static Map<String,Object> computeDefaultParams(VideoDataModel videoData, ActivityService activityService, UIService uiService) {
        // Builds the default parameters shared by every event. Display mode, fullscreen or embed,
        // and orientation are always read from activityService and uiService. Video fields are
        // added only when videoData is non-null. Every value goes through addToParamsIfNotNull, so
        // a getter that returns null leaves its key out instead of storing null.
        HashMap<String, Object> defaultParams = new HashMap<>();
        // A display mode without a case here adds no video_display_mode key.
        switch (activityService.getCurrentVideoDisplayMode()) {
            case MODE_360:
                addToParamsIfNotNull(defaultParams, "video_display_mode", "360");
                break;
            case MODE_VR:
                addToParamsIfNotNull(defaultParams, "video_display_mode", "vr");
                break;
            case MODE_SINGLE:
                addToParamsIfNotNull(defaultParams, "video_display_mode", "single");
                break;
            case CHROMECAST:
                addToParamsIfNotNull(defaultParams, "video_display_mode", "chromecast");
                break;
            case MULTICAM:
                addToParamsIfNotNull(defaultParams, "video_display_mode", "multicam");
                break;
        }
        // display_mode is always present: "fullscreen" when the player size reports it, otherwise
        // "embed".
        if (uiService.getPlayerSize().isFullscreen())
            addToParamsIfNotNull(defaultParams, "display_mode", "fullscreen");
        else
            addToParamsIfNotNull(defaultParams, "display_mode", "embed");

        // Only portrait and landscape map to a value; any other orientation leaves
        // display_orientation out.
        switch (activityService.getCurrentOrientation()) {
            case PORTRAIT:
                addToParamsIfNotNull(defaultParams, "display_orientation", "portrait");
                break;
            case LANDSCAPE:
                addToParamsIfNotNull(defaultParams, "display_orientation", "landscape");
                break;
        }

        // Without video data, only the display keys gathered above are returned.
        if (videoData == null)
            return defaultParams;

        // asset state 2 is live, 3 is on demand
        String videoType = null;
        // Any other state leaves videoType null, so the videoType key is skipped below, while
        // assetState itself is still recorded.
        if (videoData.getAssetState() == 2)
            videoType = "live";
        else if (videoData.getAssetState() == 3)
            videoType = "on demand";
        addToParamsIfNotNull(defaultParams, "videoId", videoData.getVideoId());
        addToParamsIfNotNull(defaultParams, "thumbnailUrl", videoData.getThumbnailUrl());
        addToParamsIfNotNull(defaultParams, "videoTitle", videoData.getTitle());
        addToParamsIfNotNull(defaultParams, "description", videoData.getVideoDescription());
        addToParamsIfNotNull(defaultParams, "lang", videoData.getLang());
        addToParamsIfNotNull(defaultParams, "publicationDate", videoData.getPublicationDate());
        addToParamsIfNotNull(defaultParams, "area", videoData.getArea());
        addToParamsIfNotNull(defaultParams, "kind", videoData.getKind());
        addToParamsIfNotNull(defaultParams, "section", videoData.getSection());
        addToParamsIfNotNull(defaultParams, "tournament", videoData.getTournament());
        addToParamsIfNotNull(defaultParams, "category1", videoData.getCategory1());
        addToParamsIfNotNull(defaultParams, "category2", videoData.getCategory2());
        addToParamsIfNotNull(defaultParams, "category3", videoData.getCategory3());
        addToParamsIfNotNull(defaultParams, "category4", videoData.getCategory4());
        addToParamsIfNotNull(defaultParams, "category5", videoData.getCategory5());
        addToParamsIfNotNull(defaultParams, "category6", videoData.getCategory6());
        addToParamsIfNotNull(defaultParams, "category7", videoData.getCategory7());
        addToParamsIfNotNull(defaultParams, "category8", videoData.getCategory8());
        addToParamsIfNotNull(defaultParams, "category9", videoData.getCategory9());
        addToParamsIfNotNull(defaultParams, "category10", videoData.getCategory10());
        addToParamsIfNotNull(defaultParams, "assetId", videoData.getAssetId());
        addToParamsIfNotNull(defaultParams, "eventId", videoData.getEventId());
        addToParamsIfNotNull(defaultParams, "isMultistream", videoData.isMultistream());
        // String.valueOf turns the numeric state into text, so 3 becomes "3", and this key is
        // always present when video data exists.
        addToParamsIfNotNull(defaultParams, "assetState", String.valueOf(videoData.getAssetState()));
        addToParamsIfNotNull(defaultParams, "videoType", videoType);
        addToParamsIfNotNull(defaultParams, "videoSource", videoData.getPreferredVideoSource().getUri());
        addToParamsIfNotNull(defaultParams, "timeCodeIn", videoData.getTimeCodeIn());
        addToParamsIfNotNull(defaultParams, "duration", videoData.getDuration());
        // Trim points are rounded to whole numbers and stored as text, so a trimIn of 12.6 becomes
        // "13". A null trim point omits its key.
        addToParamsIfNotNull(defaultParams, "trimIn", videoData.getTrimIn() != null ? Integer.toString(Math.round(videoData.getTrimIn())) : null);
        addToParamsIfNotNull(defaultParams, "trimOut", videoData.getTrimOut() != null ? Integer.toString(Math.round(videoData.getTrimOut())) : null);
        addToParamsIfNotNull(defaultParams, "preroll", videoData.getPrerollTemplate());
        addToParamsIfNotNull(defaultParams, "postroll", videoData.getPostrollTemplate());
        // String.valueOf never returns null, so is360 is always stored as text.
        addToParamsIfNotNull(defaultParams, "is360", String.valueOf(videoData.is360()));
        addToParamsIfNotNull(defaultParams, "360_type", videoData.getMode360().toString());
        addToParamsIfNotNull(defaultParams, "alternateId", videoData.getAlternateId());
        addToParamsIfNotNull(defaultParams, "tags", videoData.getTags());

        // Each custom attribute becomes its own key with a "customAttributes." prefix. For
        // example, key team with value red is stored as customAttributes.team=red, and attributes
        // with null values are dropped.
        Map<String, String> customAttributesMap = videoData.getCustomAttributes();
        Iterator iterator = customAttributesMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = customAttributesMap.get(key);
            addToParamsIfNotNull(defaultParams, "customAttributes." + key, value);
        }
        return defaultParams;

    }

    /**
     * Puts the value under the key only when it is non-null, so absent data leaves no entry, and
     * an existing key is overwritten. Only String values are accepted, which is why the numeric
     * fields above are converted to text first.
     */
    private static void addToParamsIfNotNull(HashMap<String, Object> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
    //endregion

    @Override
    public void trackPlayerOpen() {
        // An empty map is passed, so only the defaults travel with this event.
        track("player_open", false, new HashMap<>());
    }

    @Override
    public void trackVideoOpen() {
        // Video events add the video_protection entry from computeVideoProtection alongside the
        // defaults.
        track("video_open", false, computeVideoProtection());
    }

    @Override
    public void trackVideoClose(Map<String, Object> params) {
        // The caller's map and the protection map are passed as two separate varargs entries and
        // merged later in generatePayload.
        track("video_close", false, params, computeVideoProtection());
    }

    @Override
    public void trackVideoStart(Map<String, Object> params) {
        track("video_start", false, params, computeVideoProtection());
    }

    @Override
    public void trackVideoEnd(Map<String, Object> params) {
        track("video_end", false, params, computeVideoProtection());
    }

    @Override
    public void trackVideoPlay(Map<String, Object> params) {
        track("video_play", false, params, computeVideoProtection());
    }

    @Override
    public void trackVideoPause(Map<String, Object> params) {
        track("video_pause", false, params, computeVideoProtection());
    }

    @Override
    public void trackVideoError(Map<String, Object>... params) {
        // The caller's varargs maps are merged into one map first, then the protection map is
        // appended, so track receives exactly two maps.
        track("video_error", false, Commons.Maps.merge(params), computeVideoProtection());
    }

    @Override
    public void trackVideoDRMError(Map<String, Object>... params) {
        track("video_drm_error", false, Commons.Maps.merge(params), computeVideoProtection());
    }

    @Override
    public void trackVideoSeek(Map<String, Object>... params) {
        track("video_seek", false, Commons.Maps.merge(params), computeVideoProtection());
    }

    @Override
    public void trackVideoMilestone(Integer milestone, Map<String, Object> params) {
        // Maps milestone index 0, 1 and 2 to the 25, 50 and 75 percent events. Any other value
        // logs an error and sends nothing. milestone is unboxed in each comparison, so a null
        // Integer throws a NullPointerException.
        String event = null;
        if (milestone == 0)
            event = "video_milestone_25";
        if (milestone == 1)
            event = "video_milestone_50";
        if (milestone == 2)
            event = "video_milestone_75";
        if (event == null) {
            Logger.error("Wrong milestone number: " + milestone);
            return;
        }
        track(event, false, params, computeVideoProtection());
    }

    @Override
    public void trackVideoPlaybackInfoEvent(Map<String, Object>... params) {
        track("video_playback_info_event", false, Commons.Maps.merge(params), computeVideoProtection());
    }

    @Override
    public void trackAlertOpen(String selectedVideoId, String alertType) {
        // Both values are put straight into the map instead of going through addToParamsIfNotNull,
        // so null ids are kept as null entries. alert_open and alert_close are not flagged as user
        // actions.
        Map<String, Object> param = new HashMap<>();
        param.put("selected_video_id", selectedVideoId);
        param.put("alert_type", alertType);
        track("alert_open", false, Commons.Maps.merge(param));
    }

    @Override
    public void trackAlertClose(String selectedVideoId, String alertType) {
        Map<String, Object> param = new HashMap<>();
        param.put("selected_video_id", selectedVideoId);
        param.put("alert_type", alertType);
        track("alert_close", false, Commons.Maps.merge(param));
    }

    @Override
    public void trackAlertClick(String selectedVideoId, String alertType) {
        Map<String, Object> param = new HashMap<>();
        param.put("selected_video_id", selectedVideoId);
        param.put("alert_type", alertType);
        // Flagged as a user action, unlike alert_open and alert_close.
        track("alert_click", true, Commons.Maps.merge(param));
    }

    @Override
    public void trackAlertCloseClick(String selectedVideoId, String alertType) {
        Map<String, Object> param = new HashMap<>();
        param.put("selected_video_id", selectedVideoId);
        param.put("alert_type", alertType);
        track("alert_close_click", true, Commons.Maps.merge(param));
    }

    @Override
    public void trackEnterFullscreen() {
        track("enter_fullscreen", false, new HashMap<>());
    }

    @Override
    public void trackExitFullscreen() {
        track("exit_fullscreen", false, new HashMap<>());
    }

    @Override
    public void trackAdStart(Map<String, Object>... params) {
        // Ad events carry no video_protection entry, unlike the video events. Among the ad events,
        // click, resume, pause, skip and manual stop are the ones flagged as user actions.
        track("ad_start", false, Commons.Maps.merge(params));

    }

    @Override
    public void trackAdStop(Map<String, Object>... params) {
        track("ad_stop", false, Commons.Maps.merge(params));
    }

    @Override
    public void trackAdSingleClick(Map<String, Object>... params) {
        track("ad_single_click", true, Commons.Maps.merge(params));
    }

    @Override
    public void trackAdSingleResume(Map<String, Object>... params) {
        track("ad_single_resume", true, Commons.Maps.merge(params));
    }

    @Override
    public void trackAdSinglePause(Map<String, Object>... params) {
        track("ad_single_pause", true, Commons.Maps.merge(params));
    }

    @Override
    public void trackAdSingleFail(Map<String, Object>... params) {
        track("ad_single_fail", false, Commons.Maps.merge(params));
    }

    @Override
    public void trackAdSingleStart(Map<String, Object>... params) {
        track("ad_single_start", false, Commons.Maps.merge(params));
    }

    @Override
    public void trackAdSingleSkip(Map<String, Object>... params) {
        track("ad_single_skip", true, Commons.Maps.merge(params));
    }

    @Override
    public void trackAdSingleStop(Map<String, Object>... params) {
        track("ad_single_stop", false, Commons.Maps.merge(params));
    }

    @Override
    public void trackAdManualStop(Map<String, Object>... params) {
        track("ad_manual_stop", true, Commons.Maps.merge(params));
    }

    @Override
    public void trackVideoListItemClick(String videolistType, String overlayId) {
        Map<String, Object> param = new HashMap<>();
        param.put("videolist_type", videolistType);
        param.put("overlay_id", overlayId);
        track("videolist_item_click", true, Commons.Maps.merge(param));
    }

    /**
     * The caller's string is used unchanged as the event name, so any value becomes a tracked
     * event.
     */
    public void trackVideoEvent(String videoEvent, Long videoTimeSeek, Long videoTimeCode, Long trimIn, Long trimOut, Long duration, Long eventList, Long eventId, Long currentRelativePosition, Long currentRelativeTimeCode, Long currentRelativeDuration) {
        // Only the event name is tracked; the timing values are ignored
        track(videoEvent, false, new HashMap<>());
    }

    @Override
    public void trackErrorEntitlement(int error_code) {
        HashMap<String, Object> params = new HashMap<>();
        // The error code is boxed into an Integer, so the map holds a number rather than text.
        params.put("error_code", new Integer(error_code));
        track("entitlement_error", false, params);
    }

    @Override
    public void trackErrorVideodata(int error_code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("error_code", new Integer(error_code));
        track("videodata_error", false, params);
    }

    @Override
    public void trackTimelineOpen() {
        HashMap<String, Object> params = new HashMap<>();
        // Every timeline event carries the fixed overlay_id "alternatetimeline".
        params.put("overlay_id", "alternatetimeline");
        track("alternate_timeline_open", false, params);
    }

    @Override
    public void trackTimelineClose(int timeSpent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("overlay_id", "alternatetimeline");
        // timeSpent is autoboxed to an Integer here, whereas trackCommentaryClose stores its time
        // spent as a String.
        params.put("section_time_spent", timeSpent);
        track("alternate_timeline_close", false, params);
    }

    @Override
    public void trackTimelineSwipeNavigation() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("overlay_id", "alternatetimeline");
        track("alternate_timeline_swipe_navigation", true, params);
    }

    @Override
    public void trackTimelineClick(String playbyplayType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("overlay_id", "alternatetimeline");
        params.put("playbyplay_type", playbyplayType);
        track("alternate_timeline_item_click", true, params);
    }

    @Override
    public void trackTimelineMulticamClick(String playbyplayType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("overlay_id", "alternatetimeline");
        params.put("playbyplay_type", playbyplayType);
        track("alternate_timeline_multicam_click", true, params);
    }

    @Override
    public void trackMenuOpen() {
        track("menu_open", false, new HashMap<>());
    }

    @Override
    public void trackMenuClose() {
        track("menu_close", false, new HashMap<>());
    }

    @Override
    public void trackMenuCloseLandscape() {
        // Reads the Android Configuration orientation rather than
        // activityService.getCurrentOrientation. In landscape it sends menu_close through
        // trackMenuClose; in any other orientation nothing is tracked.
        Boolean isLandscape = (activity.getCurrentConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (isLandscape)
            trackMenuClose();
    }

    @Override
    public void trackMenuCloseClick() {
        track("menu_close_click", true, new HashMap<>());
    }

    @Override
    public void trackMenuClick() {
        track("menu_click", true, new HashMap<>());
    }

    @Override
    public void trackMenuItemClick() {
        track("menu_item_click", true, new HashMap<>());
    }

    @Override
    public void trackOverlayOpen(AnalyticOverlayDataModel overlayModel) {
        HashMap<String, Object> params = new HashMap<>();
        // Values are copied from the model as they are, so null fields become null entries.
        params.put("overlay_id", overlayModel.getOverlay_id());
        params.put("overlay_template", overlayModel.getOverlay_template());
        params.put("overlay_mode", overlayModel.getOverlay_mode());
        track("overlay_open", false, params);
    }

    @Override
    public void trackOverlayClose(AnalyticOverlayDataModel overlayModel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("overlay_id", overlayModel.getOverlay_id());
        params.put("overlay_template", overlayModel.getOverlay_template());
        params.put("overlay_mode", overlayModel.getOverlay_mode());
        // Close also records the model's time spent as section_time_spent.
        params.put("section_time_spent", overlayModel.getTime_spent());
        track("overlay_close", false, params);
    }

    @Override
    public void trackCommentaryOpen() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("overlay_id", "commentary");
        track("commentary_open", false, params);
    }

    @Override
    public void trackCommentaryClose(String timeSpent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("overlay_id", "commentary");
        params.put("section_time_spent", timeSpent);
        track("commentary_close", false, params);
    }

    @Override
    public void trackCommentaryClick(String playbyplayType, String playbyplayTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("overlay_id", "commentary");
        params.put("playbyplay_type", playbyplayType);
        params.put("playbyplay_time", playbyplayTime);
        track("commentary_click", true, params);
    }

    @Override
    public void trackCommentaryMulticamClick(String playbyplayType, String playbyplayTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("overlay_id", "commentary");
        params.put("playbyplay_type", playbyplayType);
        params.put("playbyplay_time", playbyplayTime);
        track("commentary_multicam_click", true, params);
    }

    @Override
    public void trackChapterBrowserOpened() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("controlbar_type", "full");

        // The opened event is not flagged as a user action, whereas trackChapterBrowserOpen below
        // sends controlbar_chapter_list_click with the user-action flag.
        track("controlbar_chapter_list_open", false, params);
    }

    @Override
    public void trackChapterBrowserOpen() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("controlbar_type", "full");

        track("controlbar_chapter_list_click", true, params);
    }

    @Override
    public void trackChapterBrowserClosed() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("controlbar_type", "full");

        track("controlbar_chapter_list_close", false, params);
    }

    @Override
    public void trackChapterSelected(ChapterModel chapter) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("chapter_title", chapter.getTitle());
        // Start and end times come from getTime() on the chapter's time codes. A chapter missing
        // either time code throws before anything is tracked.
        params.put("chapter_starttime", chapter.getTimeCodeIn().getTime());
        params.put("chapter_endtime", chapter.getTimeCodeOut().getTime());
        params.put("controlbar_type", "full");

        track("controlbar_chapter_list_item_click", true, params);
    }

    public void trackSettingsOpen() {
        track("settings_open", false, new HashMap<>());
    }

    public void trackSettingsClose() {
        track("settings_close", false, new HashMap<>());
    }

    public void trackSettingsAudioClick(String audioValue, String audioLang,String audioDisplayName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("audio_value", audioValue);
        params.put("audio_lang", audioLang);
        params.put("audio_display_name", audioDisplayName);

        // The audio selection is flagged as a user action, and its three values are stored even
        // when null.
        track("settings_audio_selection", true, params);
    }

    public void trackSettingsWizardClick() {
        track("settings_wizard_click", true, new HashMap<>());
    }

    public void trackWizardAutoOpen() {
        // Calls track with no parameter maps at all, so generatePayload merges an empty varargs
        // array.
        track("wizard_auto_open", false);
    }

    public void trackWizardOpen() {
        track("wizard_open", false);
    }

    public void trackWizardClose(int timeSpent) {
        HashMap<String, Object> params = new HashMap<>();
        // timeSpent is autoboxed to an Integer under section_time_spent.
        params.put("section_time_spent", timeSpent);
        track("wizard_close", false, params);
    }

    /**
     * Clears the services so later track calls fail initCheck and are dropped, and empties the
     * external listener list. listenersGA and context are left as they are.
     */
    @Override
    public void dispose() {
        settings = null;
        resolver = null;
        videoData = null;
        activity = null;
        uiService = null;
        listeners.removeAll(listeners);
    }

    @Override
    public void addListenerForGA(Listener listener) {
        // Duplicates are not checked, so adding the same listener twice delivers each payload to
        // it twice.
        listenersGA.add(listener);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        // Removes the listener from both lists. ArrayList.remove drops only the first match, so a
        // listener that was added twice stays registered once.
        listenersGA.remove(listener);
        listeners.remove(listener);
    }
}
