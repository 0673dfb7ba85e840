/*
 * Enumerates card kinds, keeping a second yellow apart from a straight red.
 */
package com.galvimex.domainmodels.soccer.details

enum class CardType {

    YELLOW,
    SECOND_YELLOW,
    STRAIGHT_RED
}
