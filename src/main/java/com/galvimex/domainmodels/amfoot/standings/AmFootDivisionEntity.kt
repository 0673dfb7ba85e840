/*
 * A division, the name of its conference, and its standings rows.
 */
package com.galvimex.domainmodels.amfoot.standings

import java.io.Serializable

data class AmFootDivisionEntity(
    val id: String,
    val name: String?,
    val conference: String?,
    val standings: List<AmFootStandingsEntity>
) : Serializable
