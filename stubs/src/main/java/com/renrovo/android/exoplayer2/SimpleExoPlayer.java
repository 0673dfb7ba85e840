// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;

import com.renrovo.android.exoplayer2.source.MediaSource;
import com.renrovo.android.exoplayer2.trackselection.TrackSelector;
import com.renrovo.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the player state (prepared source, play/pause, position, volume, output surface) and
 * reports state changes to the listeners on the main thread. A prepared source goes BUFFERING,
 * loads its manifest on a loader thread, then goes READY with the manifest's window (a live one
 * starts at its edge and grows with the clock) or, when the load fails, IDLE with onPlayerError.
 * The position advances with the clock while READY and playing. Nothing is decoded.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoRendererEventListener> videoDebugListeners = new CopyOnWriteArraySet<>();
    /**
     * Callbacks always go through the main looper here; the library posts them to the looper of
     * the thread that created the player.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TrackSelector trackSelector;

    private MediaSource mediaSource;
    private Timeline.Window window;
    private long windowLoadedRealtimeMs;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long basePositionMs;
    private long baseRealtimeMs;
    private float volume = 1f;
    private Surface surface;
    private TextureView textureView;
    private boolean released;

    SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    private boolean advancing() {
        return playbackState == STATE_READY && playWhenReady;
    }

    private void settlePosition() {
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setState(int state) {
        settlePosition();
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        final boolean pwr = playWhenReady;
        final int st = playbackState;
        handler.post(() -> {
            if (released) return;
            for (Player.EventListener l : listeners) l.onPlayerStateChanged(pwr, st);
        });
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        basePositionMs = 0;
        window = null;
        setState(STATE_BUFFERING);
        new Thread(() -> {
            Timeline.Window loaded = null;
            IOException failure = null;
            try {
                loaded = mediaSource.loadWindow();
            } catch (IOException e) {
                failure = e;
            }
            final Timeline.Window w = loaded;
            final IOException f = failure;
            handler.post(() -> {
                if (released || this.mediaSource != mediaSource) return;
                if (f != null) {
                    this.mediaSource = null;
                    setState(STATE_IDLE);
                    for (Player.EventListener l : listeners) l.onPlayerError(ExoPlaybackException.createForSource(f));
                    return;
                }
                window = w;
                windowLoadedRealtimeMs = SystemClock.elapsedRealtime();
                if (w.isDynamic) basePositionMs = w.durationMs;
                setState(STATE_READY);
            });
        }, "ExoPlayer:Loader").start();
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        settlePosition();
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(isCurrentWindowDynamic() ? getDuration() : 0);
    }

    @Override
    public void seekTo(long positionMs) {
        long duration = getDuration();
        basePositionMs = Math.max(0, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        baseRealtimeMs = SystemClock.elapsedRealtime();
        boolean ready = playbackState == STATE_READY;
        if (ready) setState(STATE_BUFFERING);
        handler.post(() -> {
            if (released) return;
            if (ready && playbackState == STATE_BUFFERING) setState(STATE_READY);
            for (Player.EventListener l : listeners) {
                l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
                l.onSeekProcessed();
            }
        });
    }

    @Override
    public void stop() {
        mediaSource = null;
        window = null;
        basePositionMs = 0;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        released = true;
        mediaSource = null;
        listeners.clear();
        videoDebugListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public long getDuration() {
        if (window == null || window.durationMs == C.TIME_UNSET) return C.TIME_UNSET;
        return window.durationMs + (window.isDynamic ? SystemClock.elapsedRealtime() - windowLoadedRealtimeMs : 0);
    }

    @Override
    public long getCurrentPosition() {
        if (!advancing()) return basePositionMs;
        long position = basePositionMs + (SystemClock.elapsedRealtime() - baseRealtimeMs);
        long duration = getDuration();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    @Override
    public long getBufferedPosition() {
        // Nothing is loaded ahead in this stub, so the buffered position always equals the
        // playback position.
        return getCurrentPosition();
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return window != null && window.isDynamic;
    }

    @Override
    public Object getCurrentManifest() {
        // Always null here, even after a load, while the library returns the loaded manifest.
        return null;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Volume, surface and texture view are only stored, and with no renderers they change nothing
     * audible or visible.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public void setVideoTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void addVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListeners.add(listener);
    }

    public void removeVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListeners.remove(listener);
    }
}
