/*
 * The line-up of an American football match, with one player list per side.
 */
package com.galvimex.domainmodels.amfoot

import java.io.Serializable

data class AmFootLineupEntity(
    val homeTeam: List<AmFootPlayerLineupEntity>,
    val awayTeam: List<AmFootPlayerLineupEntity>
) : Serializable
