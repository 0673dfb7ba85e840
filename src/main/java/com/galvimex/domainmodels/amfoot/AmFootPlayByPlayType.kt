/*
 * The scoring kinds a play-by-play entry can be tagged with.
 */
package com.galvimex.domainmodels.amfoot

enum class AmFootPlayByPlayType {
    TOUCHDOWN,
    EXTRA_POINT,
    FIELD_GOAL,
    TWO_POINT_CONVERSION,
    SAFETY
}
