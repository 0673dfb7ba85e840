/*
 * Tracks one video session for analytics. It listens to the media player's safe-to-draw,
 * state-change, max-time-reached, play, pause and seek events and forwards matching track calls to
 * the analytic service, each with a snapshot of playback metrics. State changes add up viewing and
 * pausing time in milliseconds, and collectData adds the time spent so far in the current state.
 * Events go out only between trackVideoOpenAndEnable and trackVideoCloseAndDisable, and opening
 * resets every counter and milestone flag. A TimerInterval started by playbackInfoEventStart sends
 * periodic playback-info events until it is stopped or the object is disposed.
 */
package com.renrovo.divaandroidlib.services.providers;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.logging.Logger;
import com.renrovo.divaandroidlib.services.AnalyticService;
import com.renrovo.divaandroidlib.services.DivaService;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.StreamingType;
import com.renrovo.divaandroidlib.utils.TimerInterval;
import com.renrovo.divaandroidlib.utils.Tuple;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerAnalytics implements DivaService {

    /**
     * Both collaborators are held weakly, so every handler re-reads them and returns if the
     * referent is gone; dispose nulls the references themselves, which the handlers test first.
     */
    WeakReference<MediaPlayerService> player = null;
    WeakReference<AnalyticService> analyticService = null;

    private boolean enabled = false;

    /**
     * Milliseconds spent in PLAYING, added to only when leaving that state; leftoverTime supplies
     * the unfinished current stretch.
     */
    Long totalTimeView = null;

    /**
     * Milliseconds spent in PAUSED, accumulated the same way as totalTimeView.
     */
    Long totalTimePaused = null;

    Long totalTimeOnVideo = null;

    /**
     * Furthest position reached as a fraction of duration, e.g. 45000 ms of 180000 ms gives 0.25;
     * sent as a rounded percentage.
     */
    Double maxPercentageReach = null;

    /**
     * One flag per milestone (25%, 50%, 75%), set once handled so each milestone is considered at
     * most once per reset.
     */
    boolean[] milestones = new boolean[3];

    /**
     * Wall-clock time of the last reset; the total time on video is measured from here.
     */
    long start = 0;

    long statePlayingLast = 0;

    long statePausedLast = 0;

    /**
     * The most recent state and when it was entered, used by leftoverTime to count time in a state
     * that has not ended yet.
     */
    State stateLast = null;

    Long stateLastTs = null;

    /**
     * View time already reported in playback-info events, so the next event reports only the
     * difference.
     */
    Long timeViewSinceLastPlaybackInfoEvent = 0L;

    TimerInterval interval = null;

    /**
     * reset runs last so the Long counters are non-null before onStatus does arithmetic on them;
     * tracking stays disabled until trackVideoOpenAndEnable.
     */
    public MediaPlayerAnalytics(AnalyticService analytic, final MediaPlayerService mediaPlayer){
        this.player = new WeakReference(mediaPlayer);
        this.enabled = false;
        final MediaPlayerAnalytics analytics = this;

        mediaPlayer.safeToDraw().subscribeCompletionImmediate(this, (buffer) -> analytics.onSafeToDraw(buffer));
        mediaPlayer.getStateChanged().subscribeCompletionImmediate(this, (tuple) -> analytics.onStatus(tuple));
        mediaPlayer.getMaxTimeReachChange().subscribeCompletionImmediate(this, (value) -> analytics.onMaxTimeReach(value));
        mediaPlayer.playRequest().subscribeCompletionImediate(this, () -> analytics.onPlayRequest());
        mediaPlayer.pauseRequest().subscribeCompletionImediate(this, () -> analytics.onPauseRequest());
        mediaPlayer.seekRequest().subscribeCompletionImmediate(this, (value) -> analytics.onSeekRequest(value));

        this.analyticService = new WeakReference(analytic);
        reset();
    }

    public boolean isEnabled() { return this.enabled; }

    public void reset() {
        this.totalTimeView = 0L;
        this.totalTimePaused = 0L;
        this.totalTimeOnVideo = 0L;
        this.stateLastTs = this.now();
        this.timeViewSinceLastPlaybackInfoEvent = 0L;

        this.maxPercentageReach = 0.0;

        milestones[0] = false;
        milestones[1] = false;
        milestones[2] = false;

        this.start = this.now();
    }

    /**
     * Counters are reset when tracking is enabled, so every metric is measured from the open
     * event; if the analytic service is gone, nothing changes and tracking stays disabled.
     */
    public void trackVideoOpenAndEnable(){

        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        this.enabled = true;
        this.reset();

        analyticService.trackVideoOpen();
    }


    /**
     * Close is sent only while enabled, so a second call sends nothing; if the analytic service is
     * gone the method returns before disabling.
     */
    public void trackVideoCloseAndDisable(Map<String, Object> data){
        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        if (this.enabled)
            analyticService.trackVideoClose(data);
        this.enabled = false;
    }


    /**
     * Only a true value triggers the start event, and only when tracking is enabled and the player
     * reports no error.
     */
    private void onSafeToDraw(Boolean buffer) {

        if (player == null || analyticService == null){
            return;
        }

        if (!buffer)
            return;

        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        if (!this.enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }

        final MediaPlayerService mediaPlayerService = this.player.get();
        if (mediaPlayerService == null) {
            return;
        }

        if (mediaPlayerService.getError() != null)
            return;

        analyticService.trackVideoStart(this.collectData());
    }

    private void onSeekRequest(Long position) {
        if (player == null || analyticService == null){
            return;
        }

        final MediaPlayerService mediaPlayerService = this.player.get();
        if (mediaPlayerService == null) {
            return;
        }

        if (!mediaPlayerService.getSafeToDraw()){
            return;
        }

        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        if (!this.enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }

        // The position arrives in milliseconds and is rounded to whole seconds, e.g. 90500 becomes
        // 91.
        analyticService.trackVideoSeek(
                this.collectData(),
                Commons.Maps.create("video_seek_time", Math.round(position.longValue() / 1000.0))
        );
    }

    /**
     * Play and pause requests are reported only once the player is safe to draw and tracking is
     * enabled.
     */
    private void onPlayRequest() {
        if (player == null || analyticService == null){
            return;
        }

        final MediaPlayerService mediaPlayerService = this.player.get();
        if (mediaPlayerService == null) {
            return;
        }

        if (!mediaPlayerService.getSafeToDraw()){
            return;
        }

        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        if (!this.enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }

        analyticService.trackVideoPlay(
                this.collectData()
        );
    }

    private void onPauseRequest() {
        if (player == null || analyticService == null){
            return;
        }

        final MediaPlayerService mediaPlayerService = this.player.get();
        if (mediaPlayerService == null) {
            return;
        }

        if (!mediaPlayerService.getSafeToDraw()){
            return;
        }

        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        if (!this.enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }

        analyticService.trackVideoPause(
                this.collectData()
        );
    }

    /**
     * The first element is the previous state and the second is the new one. Counters are updated
     * even while disabled. Example: entering PLAYING at 1000 ms and switching to PAUSED at 4000 ms
     * adds 3000 to totalTimeView and sets statePausedLast to 4000.
     */
    private void onStatus(Tuple.Tuple2<State, State> status) {

        this.stateLast = status.second;
        this.stateLastTs = this.now();

        if (status.second == State.PLAYING)
            this.statePlayingLast = this.now();

        if (status.first == State.PLAYING)
            this.totalTimeView = this.totalTimeView + (this.now() - this.statePlayingLast);

        if (status.second == State.PAUSED)
            this.statePausedLast = this.now();

        if (status.first == State.PAUSED)
            this.totalTimePaused = this.totalTimePaused + (this.now() - this.statePausedLast);
    }


    /**
     * Example: a max time of 60000 ms on a 120000 ms video gives 0.5, which triggers milestones 0
     * and 1 if they are unsent.
     */
    private void onMaxTimeReach(Long value) {

        if (player == null || analyticService == null){
            return;
        }

        if (this.player.get() == null) {
            Logger.error("Missing MediaPlayer instance");
            return;
        }

        this.maxPercentageReach = value * 1.0 / this.player.get().getDuration();
        this.trackMilestone(this.maxPercentageReach);
    }

    /**
     * Returns the time since the current state began if it matches the requested state, otherwise
     * 0, e.g. playing since 10000 ms with now at 12500 ms gives 2500.
     */
    private Long leftoverTime(State state) {

        if (this.stateLast != state)
            return 0L;

        return  this.now() - this.stateLastTs;
    }


    /**
     * Returns an empty map if the player is gone; otherwise all times are whole seconds.
     */
    public HashMap<String, Object> collectData() {

        HashMap<String, Object> ret = new HashMap<>();

        if (player == null){
            Logger.error("It should never happen that we get here while player was already disposed. Break here and inspect");
            return ret;
        }

        if (this.player.get() == null) {

            Logger.error("Missing MediaPlayer instance");
            return ret;
        }

        MediaPlayerService player = this.player.get();
        ret.put("video_current_time", this.toSeconds(player.getCurrentTime()));
        ret.put("video_duration", this.toSeconds(player.getDuration()));
        if (player.getVideoBitrate() != null)
            ret.put("video_current_bitrate", Math.round(player.getVideoBitrate() / 1000L));
        ret.put("video_total_time_on_video", this.toSeconds(this.now() - this.start));
        // Closed pauses plus the ongoing one, e.g. 3000 + 1600 ms becomes 4600 ms, which rounds to
        // 5 s.
        ret.put("video_total_time_paused", this.toSeconds(this.totalTimePaused + this.leftoverTime(State.PAUSED)));
        ret.put("video_total_time_view", this.toSeconds(this.totalTimeView + this.leftoverTime(State.PLAYING)));
        ret.put("video_max_time_reach", this.toSeconds(player.getMaxTimeReach()));
        // A fraction of 0.256 becomes 26.
        ret.put("video_max_precentage_reach", Math.round(this.maxPercentageReach  * 100));
        ret.put("video_current_status", this.analyticPlayerState(player.getState()));
        return ret;
    }

    /**
     * An error always yields "error"; otherwise only PLAYING maps to "play" and every other state
     * to "pause".
     */
    private String analyticPlayerState(State state) {
        final MediaPlayerService mediaPlayerService = this.player.get();
        if (mediaPlayerService != null && mediaPlayerService.getError() != null) {
            return "error";
        }
        return mediaPlayerService != null && mediaPlayerService.getState() == State.PLAYING ? "play" : "pause";
    }

    /**
     * Only on-demand streams have milestones. The factor picks the highest milestone reached: 0.3
     * gives 0, 0.6 gives 1, 0.8 gives 2, and below 0.25 nothing happens.
     */
    private void trackMilestone(Double progressFactor) {

        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        final MediaPlayerService mediaPlayerService = this.player.get();
        if (mediaPlayerService == null) {
            return;
        }

        if (mediaPlayerService.getStreamingType() != StreamingType.ON_DEMAND) {
            return;
        }

        if (progressFactor >= 0.25 && progressFactor < 0.5)
            this.sendMissingMilestoneEvents(0);
        else if (progressFactor >= 0.5 && progressFactor < 0.75)
            this.sendMissingMilestoneEvents(1);
        else if (progressFactor >= 0.75)
            this.sendMissingMilestoneEvents(2);
    }

    /**
     * Handles every unsent milestone up to the index in order, so a jump from 0.1 to 0.8 emits 0,
     * 1 and 2.
     */
    private void sendMissingMilestoneEvents(int milestoneIndex) {

        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        for (int idx = 0; idx <= milestoneIndex; idx++)  {
            if (this.milestones[idx])
                continue;

            // The flag is set before the enabled check, so milestones passed while disabled are
            // never sent later in the same session.
            this.milestones[idx] = true;

            if (!this.enabled) {
                Logger.debug("not enabled, skipping event");
                continue;
            }

            analyticService.trackVideoMilestone(idx, this.collectData());
        }
    }

    /**
     * Mutates the reported total, so it must run once per event: total view 50000 ms with 30000
     * already reported yields 20 s and moves the reported total to 50000.
     */
    private Map<String, Object> playbackInfoEventData() {

        Long playTimeMs = (this.totalTimeView + this.leftoverTime(State.PLAYING))  - this.timeViewSinceLastPlaybackInfoEvent;

        this.timeViewSinceLastPlaybackInfoEvent = this.timeViewSinceLastPlaybackInfoEvent + playTimeMs;

        return Commons.Maps.create(
                "video_last_time_view",
                this.toSeconds(playTimeMs)
        );
    }

    /**
     * Any running timer is stopped first, so at most one exists; a null interval just stops
     * tracking.
     */
    public void playbackInfoEventStart(Long interval) {

        this.playbackInfoEventStop();

        if (interval == null)
            return;

        AnalyticService analyticService = this.analyticService.get();

        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        this.interval = new TimerInterval(interval, this::trackVideoPlaybackInfoEvent);
    }

    public void trackVideoPlaybackInfoEvent(){

        if (player ==null || analyticService == null){
            return;
        }

        AnalyticService analyticService = this.analyticService.get();

        // A collected analytic service also stops the timer, since later ticks could never be
        // delivered.
        if (analyticService == null) {
            playbackInfoEventStop();
            return;
        }

        if (!this.enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }

        // collectData is evaluated before playbackInfoEventData because Java evaluates arguments
        // left to right.
        this.analyticService.get().trackVideoPlaybackInfoEvent(this.collectData(), this.playbackInfoEventData());
    }

    public void playbackInfoEventStop() {

        if (this.interval != null)
            this.interval.dispose();

        this.interval = null;
    }

    private Long now() {
        return System.currentTimeMillis();
    }

    /**
     * Rounds half up: 1499 ms gives 1, 1500 ms gives 2.
     */
    private Long toSeconds(Long milliseconds) {
        return Math.round(milliseconds / 1000.0);
    }

    @Override
    public void dispose() {
        this.playbackInfoEventStop();

        this.player = null;
        this.analyticService = null;
    }
}
