/*
 * Vote share for a formation given by id, flagged as official (default true) or user (default
 * false); the percentage is passed to VoteResults.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

class FormationIdVoteResult(
    @SerializedName("formation_id")
    val formationId: String,

    @SerializedName("is_official")
    val isOfficialLineup: Boolean = true,

    @SerializedName("is_user")
    val isUserLineup: Boolean = false,

    percentage: Double
) : VoteResults(percentage)
