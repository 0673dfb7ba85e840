/*
 * Lists the kinds of menu entry that a MenuItem's type field can hold.
 */
package com.renrovo.divaandroidlib.services

enum class MenuItemType {
    CUSTOM_OVERLAY,

    DATA_OVERLAY,

    MULTISTREAM,

    COMMENTARY_OVERLAY,

    VIDEO_LIST
}
