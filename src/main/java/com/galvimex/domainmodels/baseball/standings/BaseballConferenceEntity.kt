/*
 * A baseball conference, with its standings rows listed in items.
 */
package com.galvimex.domainmodels.baseball.standings

import java.io.Serializable

data class BaseballConferenceEntity(
    val id: String,
    val name: String?,
    val items: List<BaseballStandingEntity>
) : Serializable
