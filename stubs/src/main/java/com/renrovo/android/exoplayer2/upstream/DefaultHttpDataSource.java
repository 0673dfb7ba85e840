// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A plain GET of the spec's URI; a status other than 2xx is an InvalidResponseCodeException. */
public final class DefaultHttpDataSource implements HttpDataSource {
    private final String userAgent;
    private HttpURLConnection connection;
    private InputStream inputStream;

    DefaultHttpDataSource(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            close();
            throw new InvalidResponseCodeException(code, dataSpec);
        }
        inputStream = connection.getInputStream();
        return connection.getContentLengthLong();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return inputStream.read(buffer, offset, readLength);
    }

    @Override
    public void close() throws IOException {
        if (inputStream != null) inputStream.close();
        if (connection != null) connection.disconnect();
        inputStream = null;
        connection = null;
    }
}
