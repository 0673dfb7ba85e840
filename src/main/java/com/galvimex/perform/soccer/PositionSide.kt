package com.galvimex.perform.soccer

/**
 * Side of the pitch a player lines up on, in left-to-right order; textPositionSide is the feed's
 * text.
 */
enum class PositionSide(val textPositionSide: String?) {
    LEFT("Left"),
    LEFT_CENTRE("Left/Centre"),
    CENTRE("Centre"),
    CENTRE_RIGHT("Centre/Right"),
    RIGHT("Right")
}
