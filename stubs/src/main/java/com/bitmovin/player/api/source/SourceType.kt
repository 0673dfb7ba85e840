// Stand-in for the Bitmovin source types (not served).
package com.bitmovin.player.api.source

enum class SourceType {
    Hls,
    Dash,
    Progressive
}
