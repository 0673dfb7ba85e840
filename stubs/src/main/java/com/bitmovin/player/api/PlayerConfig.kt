// Stand-in for the Bitmovin player config (not served).
package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.AdvertisingConfig

class PlayerConfig {
    var playbackConfig: PlaybackConfig = PlaybackConfig()
    var advertisingConfig: AdvertisingConfig = AdvertisingConfig()
}
