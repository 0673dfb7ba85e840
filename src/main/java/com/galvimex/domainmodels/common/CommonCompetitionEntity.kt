/*
 * A competition shared by all sports: identifier, name and short name.
 */
package com.galvimex.domainmodels.common

import java.io.Serializable

data class CommonCompetitionEntity(
    val id: String,
    val name: String?,
    val shortName: String?
) : Serializable
