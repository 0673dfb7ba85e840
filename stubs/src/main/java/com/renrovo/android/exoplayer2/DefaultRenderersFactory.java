// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2;

import android.content.Context;

import com.renrovo.android.exoplayer2.drm.DrmSessionManager;
import com.renrovo.android.exoplayer2.drm.FrameworkMediaCrypto;

/**
 * Only stores its arguments and builds no renderers, unlike ExoPlayer's factory, so none of them
 * has any effect.
 */
public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private final Context context;
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private final int extensionRendererMode;

    public DefaultRenderersFactory(Context context) {
        this(context, null, EXTENSION_RENDERER_MODE_OFF);
    }

    public DefaultRenderersFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, int extensionRendererMode) {
        this.context = context;
        this.drmSessionManager = drmSessionManager;
        this.extensionRendererMode = extensionRendererMode;
    }
}
