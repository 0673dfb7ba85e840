/*
 * An American football conference and the standings rows of its teams.
 */
package com.galvimex.domainmodels.amfoot.standings

import java.io.Serializable

data class AmFootConferenceEntity(
    val id: String,
    val name: String?,
    val standings: List<AmFootStandingsEntity>
) : Serializable
