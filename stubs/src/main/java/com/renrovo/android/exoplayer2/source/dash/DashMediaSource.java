// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.renrovo.android.exoplayer2.C;
import com.renrovo.android.exoplayer2.Timeline;
import com.renrovo.android.exoplayer2.source.MediaSource;
import com.renrovo.android.exoplayer2.source.MediaSourceEventListener;
import com.renrovo.android.exoplayer2.upstream.DataSource;
import com.renrovo.android.exoplayer2.source.dash.manifest.DashManifest;
import com.renrovo.android.exoplayer2.upstream.ParsingLoadable;

public final class DashMediaSource implements MediaSource {
    private final Uri uri;
    private final Handler eventHandler;
    private final MediaSourceEventListener eventListener;

    private final DataSource.Factory manifestDataSourceFactory;
    private final ParsingLoadable.Parser<? extends DashManifest> manifestParser;

    /**
     * The chunk source factory, retry count and live presentation delay are ignored here; the
     * library uses them to load media chunks, retry failed loads and set how far playback stays
     * behind the live edge.
     */
    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory, ParsingLoadable.Parser<? extends DashManifest> manifestParser, DashChunkSource.Factory chunkSourceFactory, int minLoadableRetryCount, long livePresentationDelayMs, Handler eventHandler, MediaSourceEventListener eventListener) {
        this.uri = manifestUri;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
        this.manifestParser = manifestParser;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public Timeline.Window loadWindow() throws java.io.IOException {
        ParsingLoadable<DashManifest> manifest = new ParsingLoadable<>(manifestDataSourceFactory.createDataSource(), uri, C.DATA_TYPE_MANIFEST, manifestParser);
        manifest.load();
        return new Timeline.Window(manifest.getResult().durationMs, manifest.getResult().dynamic);
    }

    @Override
    public void releaseSource() {
    }

}
