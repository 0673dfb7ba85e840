// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2;

import com.renrovo.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {}

    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector) {
        return new SimpleExoPlayer(renderersFactory, trackSelector);
    }
}
