/*
 * Keeps playback from running before the player's safe trim-in point. While the player reports
 * safe to draw, a main-thread handler polls every second; when the player is PLAYING and its
 * untrimmed position is before the trim-in, the poll issues a seek. The safe-to-draw subscription
 * starts and stops polling, and polling stops after more than three consecutive corrective seeks.
 */
package com.renrovo.divaandroidlib.services.providers;

import android.os.Handler;
import android.os.Looper;

import com.renrovo.divaandroidlib.logging.Logger;
import com.renrovo.divaandroidlib.services.DivaService;
import com.renrovo.divaandroidlib.services.State;

import java.lang.ref.WeakReference;

public class MediaPlayerTrimGovernor implements DivaService {

    WeakReference<MediaPlayerService> player = null;

    private int attempts = 0;

    private boolean enabled = false;

    Handler mainHandler = new Handler(Looper.getMainLooper());

    int interval = 1000;

    public MediaPlayerTrimGovernor(MediaPlayerService mediaPlayerService) {
        player = new WeakReference<MediaPlayerService>(mediaPlayerService);
        mediaPlayerService.safeToDraw().subscribeCompletionImmediate(this, (is) -> {
            if (is) {
                this.start();
            } else {
                this.stop();
            }
        });
    }

    void start() {
        Logger.debug("Started");
        this.enabled = true;
        this.attempts = 0;
        // Each start replaces any pending poll with a new poll chain; stop only clears the flag, and
        // the pending poll then ends its chain.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler.postDelayed(() -> poll(), interval);
    }

    void stop() {
        Logger.debug("Stopped");
        this.enabled = false;
    }

    /**
     * The next poll is scheduled before the state checks, so polling continues through non-playing
     * periods and ends only when disabled or when the player is collected. Attempts reset whenever
     * the position is past the trim-in, so only a fourth consecutive seek stops polling.
     */
    private void poll() {
        if (!this.enabled)
            return;

        if (player.get() == null) {
            return;
        }

        this.mainHandler.postDelayed(() -> poll(), interval);

        if (player.get().getState() != State.PLAYING)
            return;

        if (!player.get().getSafeToDraw())
            return;

        if (player.get().getCurrentTimeUntrimmed() < player.get().getSafeTrimIn()) {
            Logger.debug("Seeking to " + player.get().getSafeTrimIn());
            player.get().seekTo(0L);
            this.attempts++;
        } else {
            this.attempts = 0;
        }

        if (this.attempts > 3) {
            Logger.debug("Max attempts reached");
            this.stop();
        }
    }

    /**
     * A poll still pending after dispose returns at the enabled check, before it touches the
     * nulled handler.
     */
    @Override
    public void dispose() {
        this.stop();

        this.player = null;
        this.mainHandler = null;
    }
}
