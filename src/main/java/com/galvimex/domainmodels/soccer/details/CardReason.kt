/*
 * Enumerates why a card was shown: a foul or an unknown reason.
 */
package com.galvimex.domainmodels.soccer.details

enum class CardReason {

    UNKNOWN,
    FOUL
}
