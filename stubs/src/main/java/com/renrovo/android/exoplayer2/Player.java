// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2;

import com.renrovo.android.exoplayer2.source.TrackGroupArray;
import com.renrovo.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int DISCONTINUITY_REASON_PERIOD_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;
    int DISCONTINUITY_REASON_SEEK_ADJUSTMENT = 2;
    int DISCONTINUITY_REASON_INTERNAL = 3;

    /**
     * Every callback has an empty default here, so implementers may override only some; in
     * ExoPlayer 2.6 these methods are abstract and Player.DefaultEventListener supplies the empty
     * bodies.
     */
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest) {}
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
        default void onLoadingChanged(boolean isLoading) {}
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        default void onPlayerError(ExoPlaybackException error) {}
        default void onPositionDiscontinuity(int reason) {}
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
        default void onSeekProcessed() {}
    }

    void addListener(EventListener listener);
    void removeListener(EventListener listener);
    int getPlaybackState();
    void setPlayWhenReady(boolean playWhenReady);
    boolean getPlayWhenReady();
    void seekToDefaultPosition();
    void seekTo(long positionMs);
    void stop();
    void release();
    long getDuration();
    long getCurrentPosition();
    long getBufferedPosition();
    boolean isCurrentWindowDynamic();
    Object getCurrentManifest();
}
