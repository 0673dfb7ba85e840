package com.renrovo.divaandroidlib.services

/**
 * Chromecast commands, each value being the name in capitals.
 */
enum class ChromeCastCommand(val value: String) {
    load("LOAD"),
    play("PLAY"),
    pause("PAUSE"),
    seek("SEEK"),
    audio("AUDIO"),
    close("CLOSE")
}
