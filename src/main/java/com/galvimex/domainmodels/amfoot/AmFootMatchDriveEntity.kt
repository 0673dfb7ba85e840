package com.galvimex.domainmodels.amfoot

import com.galvimex.domainmodels.common.ScoreEntity
import java.io.Serializable

/**
 * durationInSeconds is the time of possession of the drive; driveText is how the drive ended.
 */
data class AmFootMatchDriveEntity(
    val driveId: String,
    val teamId: String?,
    val periodId: String?,
    val plays: Int,
    val yards: Int,
    val durationInSeconds: Int,
    val driveText: String?,
    val driveScore: ScoreEntity?,
    val playByPlays: List<AmFootPlayByPlayEntity>
) : Serializable
