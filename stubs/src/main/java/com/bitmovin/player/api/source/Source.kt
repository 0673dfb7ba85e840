// Stand-in for the Bitmovin source (not served): wraps its config.
package com.bitmovin.player.api.source

class Source private constructor(val config: SourceConfig) {
    companion object {
        @JvmStatic
        fun create(sourceConfig: SourceConfig): Source = Source(sourceConfig)
    }
}
