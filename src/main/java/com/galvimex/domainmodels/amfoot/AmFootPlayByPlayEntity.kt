/*
 * One American football play: the clock time, down, distance and yard line kept as text, plus an
 * optional scoring type.
 */
package com.galvimex.domainmodels.amfoot

import java.io.Serializable

data class AmFootPlayByPlayEntity(
    val playId: String,
    val teamId: String?,
    val description: String?,
    val time: String?,
    val down: String?,
    val distance: String?,
    val yardLine: String?,
    val playType: AmFootPlayByPlayType?
) : Serializable
