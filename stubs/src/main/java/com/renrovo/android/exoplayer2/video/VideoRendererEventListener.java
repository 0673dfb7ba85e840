// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.video;

import android.view.Surface;

import com.renrovo.android.exoplayer2.Format;
import com.renrovo.android.exoplayer2.decoder.DecoderCounters;

public interface VideoRendererEventListener {
    default void onVideoEnabled(DecoderCounters counters) {}
    default void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {}
    default void onVideoInputFormatChanged(Format format) {}
    default void onDroppedFrames(int count, long elapsedMs) {}
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
    default void onRenderedFirstFrame(Surface surface) {}
    default void onVideoDisabled(DecoderCounters counters) {}
}
