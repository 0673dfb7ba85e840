/*
 * Holds one American football drive, either filled by Gson from JSON keys or converted from an
 * AmFootMatchDriveEntity whose plays become AmFootMessage rows. The conversion also formats the
 * drive duration and builds a team logo URL.
 */
package com.galvimex.perform.amfoot

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.AmFootMatchDriveEntity

class AmFootDrive {
    @SerializedName("contestantId") val contestantId: String?
    @SerializedName("contestantCode") var contestantCode: String? = null
        private set
    @SerializedName("driveOutcome") val driveOutcome: String?
    @SerializedName("scoringDrive") var scoringDrive: String? = null
        private set
    @SerializedName("plays") val plays: String?
    @SerializedName("yards") val yards: String?
    @SerializedName("time") val time: String?
    @SerializedName("homeScore") val homeScore: String?
    @SerializedName("awayScore") val awayScore: String?
    @SerializedName("message") val message: List<AmFootMessage>?
    @SerializedName("number") val number: String?

    var teamLogoUrl: String? = null

    constructor() {
        contestantId = null
        driveOutcome = null
        plays = null
        yards = null
        time = null
        homeScore = null
        awayScore = null
        message = null
        number = null
    }

    constructor(drive: AmFootMatchDriveEntity, teamLogos: String?) {
        number = drive.driveId
        contestantId = drive.teamId.toString()
        driveOutcome = drive.driveText
        plays = drive.plays.toString()
        yards = drive.yards.toString()
        // The duration becomes minutes:seconds with the seconds zero-padded, e.g. 125 seconds
        // gives "2:05".
        time = "${drive.durationInSeconds / 60}:${if (drive.durationInSeconds % 60 > 9) "" else "0"}${drive.durationInSeconds % 60}"
        homeScore = drive.driveScore?.homeScore?.toString()
        awayScore = drive.driveScore?.awayScore?.toString()
        message = drive.playByPlays.map {
            // Down text needs down, distance and yard line all present, e.g. "3 and 7 at 40";
            // otherwise it is null.
            val down = if (it.down != null && it.distance != null && it.yardLine != null) {
                "${it.down} and ${it.distance} at ${it.yardLine}"
            } else {
                null
            }
            // The down text fills the home slot and the play description fills the line slot; away
            // stays null.
            AmFootMessage(
                    msgId = it.playId.toString(),
                    home = down,
                    line = it.description,
                    away = null,
                    time = it.time
            )
        }
        // Appends contestantId, which must already be set above, and ".png" to the logo prefix; a
        // null prefix leaves the URL null.
        teamLogoUrl = teamLogos?.run { "$this$contestantId.png" }
    }
}
