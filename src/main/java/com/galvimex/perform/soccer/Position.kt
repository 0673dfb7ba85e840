/*
 * Maps position text to a category; one entry can list several texts, as DEFENDER does with "Wing
 * Back".
 */
package com.galvimex.perform.soccer

enum class Position(vararg val textPositions: String?) {
    GOALKEEPER("Goalkeeper"),
    DEFENDER("Defender", "Wing Back"),
    DEFENSIVE_MIDFIELDER("Defensive Midfielder"),
    MIDFIELDER("Midfielder"),
    ATTACKING_MIDFIELDER("Attacking Midfielder"),
    STRIKER("Striker"),
    SUBSTITUTE("Substitute")
}
