/*
 * Groups the drives of one period, converting the entity drives whose periodId equals the given id
 * into AmFootDrive objects.
 */
package com.galvimex.perform.amfoot

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.AmFootMatchDriveEntity

class AmFootPeriod {
    @SerializedName("id") val id: String?
    @SerializedName("drive") val drive: List<AmFootDrive>?

    constructor() {
        id = null
        drive = null
    }

    constructor(driveId: String?, drives: List<AmFootMatchDriveEntity>?, teamLogos: String?) {
        id = driveId
        // A null drive list leaves drive null.
        drive = drives?.filter {
            it.periodId == driveId
        }?.map {
            AmFootDrive(it, teamLogos)
        }
    }
}
