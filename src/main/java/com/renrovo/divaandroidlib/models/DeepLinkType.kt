/*
 * Two bare constants, RELATIVE and ABSOLUTE, with no values or behavior.
 */
package com.renrovo.divaandroidlib.models

enum class DeepLinkType {
    RELATIVE,
    ABSOLUTE
}
