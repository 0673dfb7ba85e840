/*
 * Chapter settings pairing a type and a display mode, defaulting to TRIMMED and TIMELINE.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsChaptersModel(
    val type : ChaptersType = ChaptersType.TRIMMED,
    val display : ChaptersDisplay = ChaptersDisplay.TIMELINE
)
