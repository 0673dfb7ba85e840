// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2;

public final class Format {
    public static final int NO_VALUE = -1;
    public final String id;
    public final int bitrate;
    public final float frameRate;
    public final int width;
    public final int height;

    public Format(String id, int bitrate, float frameRate, int width, int height) {
        this.id = id;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
    }
}
