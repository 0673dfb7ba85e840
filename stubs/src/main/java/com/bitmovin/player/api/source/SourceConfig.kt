// Stand-in for the Bitmovin source config (not served).
package com.bitmovin.player.api.source

data class SourceConfig(
    val url: String,
    val type: SourceType,
    val title: String? = null,
    val posterSource: String? = null,
    val isLive: Boolean = false
)
