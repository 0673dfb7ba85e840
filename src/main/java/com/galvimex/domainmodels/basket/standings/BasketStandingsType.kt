/*
 * Whether a basketball standings row belongs to a conference or a division.
 */
package com.galvimex.domainmodels.basket.standings

enum class BasketStandingsType {
    CONFERENCE,
    DIVISION
}
