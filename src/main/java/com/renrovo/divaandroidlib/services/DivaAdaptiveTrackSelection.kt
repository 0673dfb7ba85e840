package com.renrovo.divaandroidlib.services

import com.renrovo.android.exoplayer2.trackselection.TrackSelection
import com.renrovo.android.exoplayer2.upstream.BandwidthMeter

/**
 * Adaptive video track selection driven by the bandwidth estimate.
 */
class DivaAdaptiveTrackSelection {
    class Factory(val bandwidthMeter: BandwidthMeter) : TrackSelection.Factory
}
