/*
 * Serializable value holding one player's identity and per-match counts.
 */
package com.galvimex.domainmodels.soccer.details

import java.io.Serializable

/**
 * Only playerId must be present; shirt and all name fields accept null.
 */
data class SoccerMatchPlayerEntity(
        val playerId: String,
        val shirt: String?,
        val firstName: String?,
        val lastName: String?,
        val fullName: String?,
        val knownName: String?,
        val formationPlace: Int,
        val goals: Int,
        val ownGoals: Int,
        val assist: Int,
        val minutesPlayed: Int,
        val yellowCards: Int,
        val redCards: Int
) : Serializable
