/*
 * Lists the player display modes and derives fullscreen, embedded and EmbedMode flags from each
 * mode.
 */
package com.renrovo.divaandroidlib.ui

enum class PlayerSizes
{
    UNINITIALIZED,
    FULLSCREEN,
    EMBEDDED_FULLSCREEN,
    EMBEDDED_WINDOWED;


    val isFullscreen: Boolean
        get() = listOf(EMBEDDED_FULLSCREEN, FULLSCREEN).contains(this)


    val isEmbedded: Boolean
    get() = listOf(EMBEDDED_FULLSCREEN, EMBEDDED_WINDOWED).contains(this)


    // UNINITIALIZED is neither embedded value, so it maps to EmbedMode.FULLSCREEN.
    val embedMode: EmbedMode
        get() = if (listOf(EMBEDDED_FULLSCREEN, EMBEDDED_WINDOWED).contains(this)) EmbedMode.EMBEDDED else EmbedMode.FULLSCREEN
}
