/*
 * Enum with TRIMMED as its only value, the chapter settings default.
 */
package com.renrovo.divaandroidlib.models.settings

enum class ChaptersType {
    TRIMMED
}
