/*
 * Playback states; NULL is a named constant, distinct from a null reference.
 */
package com.renrovo.divaandroidlib.services

enum class State {
    NULL,
    BUFFERING,
    PLAYING,
    PAUSED,
    STOPPED
}
