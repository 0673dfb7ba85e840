// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.source.dash.manifest;

public class DashManifest {
    public final boolean dynamic;
    public final long durationMs;

    public DashManifest(boolean dynamic, long durationMs) {
        this.dynamic = dynamic;
        this.durationMs = durationMs;
    }
}
