/*
 * A serializable lineup entry for a player. Only the id is required, while the name, shirt and
 * image may be null.
 */
package com.galvimex.domainmodels.amfoot

import java.io.Serializable

data class AmFootPlayerLineupEntity(
        val id: String,
        val firstName: String?,
        val lastName: String?,
        val shirt: String?,
        val image: String?,
        val isGamePlayed: Boolean,
        val isGameStarted: Boolean
) : Serializable
