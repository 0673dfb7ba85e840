/*
 * Color choices for CalendarHeader, ordered to match the XML attribute's integer.
 */
package com.galvimex.directv.view.header

enum class CalendarHeaderTheme {
    WHITE, DARK
}
