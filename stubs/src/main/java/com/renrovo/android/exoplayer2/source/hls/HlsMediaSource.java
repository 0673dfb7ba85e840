// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.renrovo.android.exoplayer2.C;
import com.renrovo.android.exoplayer2.Timeline;
import com.renrovo.android.exoplayer2.source.MediaSource;
import com.renrovo.android.exoplayer2.source.MediaSourceEventListener;
import com.renrovo.android.exoplayer2.upstream.DataSource;
import com.renrovo.android.exoplayer2.upstream.ParsingLoadable;

import java.util.Scanner;


public final class HlsMediaSource implements MediaSource {
    private final Uri uri;
    private final Handler eventHandler;
    private final MediaSourceEventListener eventListener;

    private final DataSource.Factory dataSourceFactory;

    private HlsMediaSource(DataSource.Factory dataSourceFactory, Uri uri, Handler eventHandler, MediaSourceEventListener eventListener) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    public Uri getUri() {
        return uri;
    }

    /** The media playlist: its duration is the sum of its #EXTINF segments; without #EXT-X-ENDLIST it is live. */
    @Override
    public Timeline.Window loadWindow() throws java.io.IOException {
        // Unlike the library, which follows a master playlist to its media playlists, this parser
        // reads only the file it is given: a master playlist has no #EXTINF or #EXT-X-ENDLIST, so
        // it yields 0 ms and counts as live.
        ParsingLoadable<Timeline.Window> playlist = new ParsingLoadable<>(dataSourceFactory.createDataSource(), uri, C.DATA_TYPE_MANIFEST, (u, in) -> {
            double seconds = 0;
            boolean ended = false;
            Scanner lines = new Scanner(in, "UTF-8");
            while (lines.hasNextLine()) {
                String line = lines.nextLine().trim();
                if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                ended |= line.equals("#EXT-X-ENDLIST");
            }
            return new Timeline.Window((long) (seconds * 1000), !ended);
        });
        playlist.load();
        return playlist.getResult();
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
            return new HlsMediaSource(dataSourceFactory, uri, eventHandler, eventListener);
        }
    }
}
