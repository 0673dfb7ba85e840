/*
 * The two display modes a view can take: embedded and fullscreen.
 */
package com.renrovo.divaandroidlib.ui

enum class EmbedMode {
    EMBEDDED,
    FULLSCREEN
}
