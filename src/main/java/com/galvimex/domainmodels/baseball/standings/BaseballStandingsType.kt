/*
 * Whether a baseball standings row comes from a division or a conference.
 */
package com.galvimex.domainmodels.baseball.standings

enum class BaseballStandingsType {
    DIVISION,
    CONFERENCE
}
