/*
 * Casting video modes, each paired with its string value.
 */
package com.renrovo.divaandroidlib.services

enum class ChromecastVideoMode(val value: String) {
    live("LIVE"),
    live24x7("LIVE24x7"),
    vod("VOD");
}
