/*
 * A finer soccer match phase, including half-time, shootout and an UNKNOWN value.
 */
package com.galvimex.domainmodels.soccer

enum class SoccerMatchTimeStatus {
    LIVE,
    FINISHED,
    SHOOTOUT,
    HALFTIME,
    FIXTURE,
    UNKNOWN
}
