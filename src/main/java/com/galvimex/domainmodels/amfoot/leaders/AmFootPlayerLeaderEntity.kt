/*
 * One ranked player in a leader list, whose value is the statistic kept as text.
 */
package com.galvimex.domainmodels.amfoot.leaders

import java.io.Serializable

data class AmFootPlayerLeaderEntity(
    val rank: Int,
    val playerUid: String,
    val firstName: String?,
    val lastName: String?,
    val value: String?
) : Serializable
