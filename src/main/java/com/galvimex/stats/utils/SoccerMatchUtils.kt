package com.galvimex.stats.utils

import com.galvimex.stats.models.soccer.StatsSoccerMatchItem
import com.galvimex.stats.models.soccer.StatsSoccerMatchTeam

/**
 * @return home team from soccer match item
 */
val StatsSoccerMatchItem.homeTeam: StatsSoccerMatchTeam? get() =
    this.teams?.firstOrNull { it.teamLocationType?.teamLocationTypeId == HOME_TEAM_ID }


/**
 * @return away team from soccer match item
 */
val StatsSoccerMatchItem.awayTeam: StatsSoccerMatchTeam? get() =
    this.teams?.firstOrNull { it.teamLocationType?.teamLocationTypeId != HOME_TEAM_ID }


/**
 * 1 marks home; getAwayTeam takes the first team not marked 1, including one with no location
 * type.
 */
private const val HOME_TEAM_ID = 1
