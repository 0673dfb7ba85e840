/*
 * Lists the three spoiler modes a setting can select.
 */
package com.renrovo.divaandroidlib.models.settings

enum class SpoilerMode {
    NOT_SPOILED,
    HIGHLIGHTS,
    CHAPTER_NOT_SPOILED
}
