// Stand-in for the ExoPlayer 2.6 fork bundled with the Diva player (com.renrovo.android.exoplayer2, not served): called members only; decodes nothing.
package com.renrovo.android.exoplayer2.drm;

import java.util.HashMap;
import java.util.UUID;

/**
 * Keeps the DRM scheme and the properties set on it; no platform MediaDrm is opened.
 */
public final class FrameworkMediaDrm {
    private final UUID uuid;
    private final HashMap<String, String> properties = new HashMap<>();

    private FrameworkMediaDrm(UUID uuid) {
        this.uuid = uuid;
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        if (uuid == null) throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
        return new FrameworkMediaDrm(uuid);
    }

    public void setPropertyString(String propertyName, String value) {
        properties.put(propertyName, value);
    }

    public String getPropertyString(String propertyName) {
        return properties.get(propertyName);
    }

    public void release() {
    }
}
