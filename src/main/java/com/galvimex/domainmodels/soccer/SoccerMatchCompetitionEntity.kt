/*
 * Serializable competition record: id and name are required, the other three fields nullable.
 */
package com.galvimex.domainmodels.soccer

import java.io.Serializable

data class SoccerMatchCompetitionEntity(
    val id: String,
    val name: String,
    val abbreviation: String?,
    val imageLogo: String?,
    val countryName: String?
) : Serializable
