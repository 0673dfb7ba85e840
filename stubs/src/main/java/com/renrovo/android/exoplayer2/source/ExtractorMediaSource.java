// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.renrovo.android.exoplayer2.C;
import com.renrovo.android.exoplayer2.Timeline;
import com.renrovo.android.exoplayer2.source.MediaSource;
import com.renrovo.android.exoplayer2.source.MediaSourceEventListener;
import com.renrovo.android.exoplayer2.upstream.DataSource;
import com.renrovo.android.exoplayer2.upstream.DataSpec;
import com.renrovo.android.exoplayer2.extractor.ExtractorsFactory;
import com.renrovo.android.exoplayer2.extractor.DefaultExtractorsFactory;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    /**
     * The handler and listener are kept but never called, while the library reports load events
     * through them.
     */
    private final Handler eventHandler;
    private final MediaSourceEventListener eventListener;

    private final DataSource.Factory dataSourceFactory;

    private ExtractorMediaSource(DataSource.Factory dataSourceFactory, Uri uri, Handler eventHandler, MediaSourceEventListener eventListener) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    public Uri getUri() {
        return uri;
    }

    /** Opens the file (a plain GET); no sample is read, so its duration stays unknown. */
    @Override
    public Timeline.Window loadWindow() throws java.io.IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        try {
            dataSource.open(new DataSpec(uri, 0, -1));
        } finally {
            dataSource.close();
        }
        return new Timeline.Window(C.TIME_UNSET, false);
    }

    @Override
    public void releaseSource() {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        private ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * The extractors factory is stored but never passed to the source; in the library it
         * parses the loaded media.
         */
        public Factory setExtractorsFactory(ExtractorsFactory extractorsFactory) {
            this.extractorsFactory = extractorsFactory;
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri, Handler eventHandler, MediaSourceEventListener eventListener) {
            return new ExtractorMediaSource(dataSourceFactory, uri, eventHandler, eventListener);
        }
    }
}
