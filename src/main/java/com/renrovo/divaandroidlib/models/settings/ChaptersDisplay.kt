/*
 * Two chapter display choices; SettingsChaptersModel defaults to TIMELINE.
 */
package com.renrovo.divaandroidlib.models.settings

enum class ChaptersDisplay {
    TIMELINE,
    LIST
}
