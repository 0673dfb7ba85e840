/*
 * Holds one drive's data for a timeline row, plus the two format patterns DriveCell fills in: a
 * stats pattern read from resources at construction and a fixed home-away score pattern.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import android.content.Context
import com.galvimex.directv.R
import com.galvimex.perform.amfoot.AmFootDrive

class AmFootDriveItem constructor(context: Context,
                                  val teamId: String,
                                  val outcome: AmFootDrive,
                                  val teamLogoUrl: String?,
                                  val isExpanded: Boolean) {

    val statsPattern: String = context.getString(R.string.match_details_timeline_outcome_pattern)

    val scorePattern = "%s - %s"

    /**
     * Only outcome and isExpanded are compared, so items that differ just in teamId or teamLogoUrl
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false

        other as AmFootDriveItem

        if (outcome != other.outcome) return false
        if (isExpanded != other.isExpanded) return false

        return true
    }

    /**
     * Hashing outcome alone agrees with equals, since equal items always share an outcome.
     */
    override fun hashCode(): Int {
        return outcome.hashCode()
    }
}
