// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.renrovo.android.exoplayer2.source.MediaSource;
import com.renrovo.android.exoplayer2.source.MediaSourceEventListener;
import com.renrovo.android.exoplayer2.upstream.DataSource;


public final class HlsMediaSource implements MediaSource {
    private final Uri uri;
    private final Handler eventHandler;
    private final MediaSourceEventListener eventListener;

    private HlsMediaSource(Uri uri, Handler eventHandler, MediaSourceEventListener eventListener) {
        this.uri = uri;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void releaseSource() {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri, Handler eventHandler, MediaSourceEventListener eventListener) {
            return new HlsMediaSource(uri, eventHandler, eventListener);
        }
    }
}
