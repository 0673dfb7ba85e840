// Stand-in for the Bitmovin playback config (not served).
package com.bitmovin.player.api

data class PlaybackConfig(
    var isAutoplayEnabled: Boolean = false
)
