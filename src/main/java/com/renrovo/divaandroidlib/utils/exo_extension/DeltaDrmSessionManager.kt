package com.renrovo.divaandroidlib.utils.exo_extension

import android.os.Handler
import com.renrovo.android.exoplayer2.drm.DefaultDrmSessionManager
import com.renrovo.android.exoplayer2.drm.DrmSessionManager
import com.renrovo.android.exoplayer2.drm.ExoMediaCrypto
import com.renrovo.android.exoplayer2.drm.FrameworkMediaDrm
import com.renrovo.android.exoplayer2.drm.MediaDrmCallback
import java.util.UUID

/**
 * DRM session manager whose license callback is set late: the license URL is known only once
 * the entitlement answer or the manifest has arrived, after the player is built.
 */
class DeltaDrmSessionManager<T : ExoMediaCrypto>(
        val uuid: UUID,
        val mediaDrm: FrameworkMediaDrm,
        val eventHandler: Handler?,
        val eventListener: DefaultDrmSessionManager.EventListener?
) : DrmSessionManager<T> {
    var callback: MediaDrmCallback? = null
}
