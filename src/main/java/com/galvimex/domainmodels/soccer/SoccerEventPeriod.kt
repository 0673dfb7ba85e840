/*
 * Match periods in declaration order, each with a length value; SHOOTOUT reuses 120.
 */
package com.galvimex.domainmodels.soccer

enum class SoccerEventPeriod(val length: Int) {
    FIRST_HALF(45),
    SECOND_HALF(90),
    FIRST_EXTRA_HALF(105),
    SECOND_EXTRA_HALF(120),
    SHOOTOUT(120)
}
