// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2;

public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }
    };

    /** The span a source's manifest describes: its duration (C.TIME_UNSET when unknown) and whether it grows (live). */
    public static final class Window {
        public final long durationMs;
        public final boolean isDynamic;

        public Window(long durationMs, boolean isDynamic) {
            this.durationMs = durationMs;
            this.isDynamic = isDynamic;
        }
    }

    public abstract int getWindowCount();

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
