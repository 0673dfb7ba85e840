/*
 * Holds a standings payload mapped field by field from JSON through Gson names, with every field
 * nullable and defaulting to null.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.ui.matchcenter.league.standings.baseball.BaseballStandingsResponseEntity
import com.galvimex.perform.soccer.MatchInfo

class TeamStandings() {

    @SerializedName("competition")
    var competition: MatchInfo.Competition? = null

    @SerializedName("sport")
    var sport: Sport? = null

    @SerializedName("ruleset")
    var ruleset: Ruleset? = null

    @SerializedName("lastUpdated")
    var lastUpdated: String? = null

    @SerializedName("tournamentCalendar")
    var tournamentCalendar: TournamentCalendar? = null

    @SerializedName("divisions")
    var divisions: Divisions? = null

    @SerializedName("conferences")
    var conferences: Conferences? = null

    @SerializedName("league")
    var league: League? = null

    /**
     * Builds standings from a baseball entity rather than JSON: only divisions is set, from the
     * entity and teamLogos, so callers must expect every other field to stay null.
     */
    constructor(entity: BaseballStandingsResponseEntity, teamLogos: String?) : this() {
        divisions = Divisions(entity, teamLogos)
    }
}
