/*
 * The result of one past match in a team's form: win, loss or draw.
 */
package com.galvimex.domainmodels.soccer.preview

enum class SoccerTeamFormValue {
    WIN,
    LOSE,
    DRAW
}
