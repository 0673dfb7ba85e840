// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.mediacodec;

public abstract class MediaCodecRenderer {
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final String decoderName;

        public DecoderInitializationException(String message, Throwable cause, String mimeType, String decoderName) {
            super(message, cause);
            this.mimeType = mimeType;
            this.decoderName = decoderName;
        }
    }
}
