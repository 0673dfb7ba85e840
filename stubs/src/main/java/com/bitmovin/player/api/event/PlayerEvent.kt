// Stand-in for the Bitmovin player events (not served): only the event types the app listens to.
package com.bitmovin.player.api.event

sealed class PlayerEvent {
    class Play : PlayerEvent()
    class Paused : PlayerEvent()
    class Seeked : PlayerEvent()
    class TimeChanged(val time: Double = 0.0) : PlayerEvent()
}
