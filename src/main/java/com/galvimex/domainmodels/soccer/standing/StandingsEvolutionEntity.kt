/*
 * The movement of a team in the table: up, down, same or unknown.
 */
package com.galvimex.domainmodels.soccer.standing

enum class StandingsEvolutionEntity {
    UP,
    DOWN,
    SAME,
    UNKNOWN
}
