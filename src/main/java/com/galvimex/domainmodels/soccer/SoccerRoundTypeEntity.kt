/*
 * The kind of a soccer round: a regular round or UNKNOWN.
 */
package com.galvimex.domainmodels.soccer

enum class SoccerRoundTypeEntity {
    ROUND,
    UNKNOWN
}
