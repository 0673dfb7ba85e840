/*
 * A baseball division, the name of its conference, and its standings rows.
 */
package com.galvimex.domainmodels.baseball.standings

import java.io.Serializable

data class BaseballDivisionEntity(
    val id: String,
    val name: String?,
    val conference: String?,
    val items: List<BaseballStandingEntity>
) : Serializable
