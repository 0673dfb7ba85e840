/*
 * Holds one standings group (id, title, conference and ranked teams) for Gson. The empty
 * constructor lets Gson build it from JSON. The other two build it from a division entity or a
 * conference entity, and each one turns every standing into an AmfootRankingItem with the shared
 * logo prefix.
 */
package com.galvimex.perform.amfoot.standing

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.standings.AmFootConferenceEntity
import com.galvimex.domainmodels.amfoot.standings.AmFootDivisionEntity

class AmfootDivision {
    @SerializedName("id")
    val id: String?

    @SerializedName("title")
    val title: String?

    @SerializedName("conference")
    val conference: String?

    @SerializedName("ranking")
    val ranking: List<AmfootRankingItem>?

    constructor() {
        id = null
        title = null
        conference = null
        ranking = null
    }

    constructor(division: AmFootDivisionEntity, teamLogos: String?) {
        id = division.id
        title = division.name
        conference = division.conference
        ranking = division.standings.map { AmfootRankingItem(it, teamLogos) }
    }

    constructor(conf: AmFootConferenceEntity, teamLogos: String?) {
        this.id = conf.id
        this.title = conf.name
        // For a conference, this field repeats the conference's own name, so title and conference
        // hold the same text.
        this.conference = conf.name
        this.ranking = conf.standings.map { AmfootRankingItem(it, teamLogos) }
    }
}
