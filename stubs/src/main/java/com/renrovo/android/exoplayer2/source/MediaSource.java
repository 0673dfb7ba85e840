// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.source;

import com.renrovo.android.exoplayer2.Timeline;

import java.io.IOException;

public interface MediaSource {
    /** Loads the source's manifest through its data source (on the player's loader thread) and returns its window. */
    Timeline.Window loadWindow() throws IOException;

    void releaseSource();
}
