// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2;

import com.renrovo.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    int STATE_IDLE = Player.STATE_IDLE;
    int STATE_BUFFERING = Player.STATE_BUFFERING;
    int STATE_READY = Player.STATE_READY;
    int STATE_ENDED = Player.STATE_ENDED;

    void prepare(MediaSource mediaSource);
}
