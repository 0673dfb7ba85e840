// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a whole resource through a data source and parses it (on the calling thread). */
public final class ParsingLoadable<T> {
    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }

    private final DataSource dataSource;
    private final DataSpec dataSpec;
    private final Parser<? extends T> parser;
    private T result;

    public ParsingLoadable(DataSource dataSource, Uri uri, int type, Parser<? extends T> parser) {
        this.dataSource = dataSource;
        this.dataSpec = new DataSpec(uri, 0, -1);
        this.parser = parser;
    }

    public T getResult() {
        return result;
    }

    public void load() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            dataSource.open(dataSpec);
            byte[] buffer = new byte[8192];
            for (int n; (n = dataSource.read(buffer, 0, buffer.length)) != -1; ) bytes.write(buffer, 0, n);
        } finally {
            dataSource.close();
        }
        result = parser.parse(dataSpec.uri, new ByteArrayInputStream(bytes.toByteArray()));
    }
}
