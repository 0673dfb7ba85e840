// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.renrovo.android.exoplayer2.Timeline;
import com.renrovo.android.exoplayer2.source.MediaSource;
import com.renrovo.android.exoplayer2.source.MediaSourceEventListener;
import com.renrovo.android.exoplayer2.upstream.DataSource;


public final class SsMediaSource implements MediaSource {
    private final Uri uri;
    private final Handler eventHandler;
    private final MediaSourceEventListener eventListener;

    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory, SsChunkSource.Factory chunkSourceFactory, Handler eventHandler, MediaSourceEventListener eventListener) {
        this.uri = manifestUri;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    public Uri getUri() {
        return uri;
    }

    /** Smooth Streaming manifests are not read: it fails as an unsupported source. */
    @Override
    public Timeline.Window loadWindow() throws java.io.IOException {
        throw new java.io.IOException("Smooth Streaming is not supported by the stand-in");
    }

    @Override
    public void releaseSource() {
    }

}
