/*
 * Vote share for a full Formation object, flagged as official (default true) or user (default
 * false); the percentage is passed to VoteResults.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Formation

class FormationVoteResult(
    @SerializedName("formation")
    val formation: Formation,

    @SerializedName("is_official")
    val isOfficialLineup: Boolean = true,

    @SerializedName("is_user")
    val isUserLineup: Boolean = false,

    percentage:Double
) : VoteResults(percentage)
