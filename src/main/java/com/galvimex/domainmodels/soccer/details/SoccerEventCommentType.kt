/*
 * Lists commentary entry kinds, with OTHER covering anything not named here.
 */
package com.galvimex.domainmodels.soccer.details

enum class SoccerEventCommentType {

    GOAL,
    OFFSIDE,
    CORNER,
    SUBSTITUTION,
    YELLOW_CARD,
    SECOND_YELLOW_CARD,
    RED_CARD,
    OTHER
}
