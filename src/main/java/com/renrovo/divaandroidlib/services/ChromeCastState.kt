package com.renrovo.divaandroidlib.services

/**
 * Chromecast playback states, each value being the name in capitals.
 */
enum class ChromeCastState(val value: String) {
    buffering("BUFFERING"),
    playing("PLAYING"),
    paused("PAUSED"),
    seeking("SEEKING"),
    error("ERROR"),
    ended("ENDED")
}
