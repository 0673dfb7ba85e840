/*
 * Whether a standings row belongs to a division table or a conference table.
 */
package com.galvimex.domainmodels.amfoot.standings

enum class AmFootStandingsType {
    DIVISION,
    CONFERENCE
}
