/*
 * The kinds of match event, and MatchParameters' builder allows all six by default.
 */
package com.jalrelix.valorainteractivewidgets.domain.entity

enum class ValoraEventType {
    GOAL, ASSIST, YELLOW_CARD, RED_CARD, SUBSTITUTION_OUT, SUBSTITUTION_IN
}
