package com.renrovo.divaandroidlib.services

/**
 * Chromecast connection states, each value equal to its constant name.
 */
enum class ChromecastConnectionState(val value: String) {
    disconnected("disconnected"),
    connecting("connecting"),
    connected("connected")
}
