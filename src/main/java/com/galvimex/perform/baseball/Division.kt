/*
 * One baseball division of standings. Gson fills it through the empty constructor, or it is built
 * from a division entity whose items each become a Ranking with the shared logo prefix.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.baseball.standings.BaseballDivisionEntity

class Division {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("conference")
    var conference: String? = null

    @SerializedName("ranking")
    var ranking: List<Ranking>? = null

    constructor()

    internal constructor(division: BaseballDivisionEntity, teamLogos: String?) {
        id = division.id
        title = division.name
        conference = division.conference
        // Keeps the entity's item order.
        ranking = division.items.map { Ranking(it, teamLogos) }
    }
}
