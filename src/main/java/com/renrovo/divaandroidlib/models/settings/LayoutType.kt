/*
 * Two layout choices; SettingsBehaviourModel defaults to DIVA when none is given.
 */
package com.renrovo.divaandroidlib.models.settings

enum class LayoutType {
    DIVA,
    EMBEDDED
}
