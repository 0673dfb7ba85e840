// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    /**
     * No factory here creates TYPE_UNEXPECTED, while ExoPlayer builds it with createForUnexpected.
     */
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;
    public final int rendererIndex;

    private ExoPlaybackException(int type, Throwable cause, int rendererIndex) {
        super(cause);
        this.type = type;
        this.rendererIndex = rendererIndex;
    }

    public static ExoPlaybackException createForSource(java.io.IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause, -1);
    }

    public static ExoPlaybackException createForRenderer(Exception cause, int rendererIndex) {
        return new ExoPlaybackException(TYPE_RENDERER, cause, rendererIndex);
    }

    public java.io.IOException getSourceException() {
        if (type != TYPE_SOURCE) throw new IllegalStateException();
        return (java.io.IOException) getCause();
    }

    public Exception getRendererException() {
        if (type != TYPE_RENDERER) throw new IllegalStateException();
        return (Exception) getCause();
    }
}
