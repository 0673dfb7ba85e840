/*
 * Lists each statistic kind the lookup knows, pairing every constant with the exact text that
 * TeamStat.statType compares against the incoming type string. Marker comments group the entries
 * by sport, but the lookup scans them all as one flat list in declaration order.
 */
package com.galvimex.perform.soccer

/**
 * textType is compared with TeamStat.type by case-sensitive equality, so each string must match
 * the incoming text exactly. If two entries shared a string, the one declared first would always
 * win and the later one could never be returned.
 */
enum class TeamStatType(val textType: String) {
    /**
     * The sport groups below are for reading only. A text that two sports share would still
     * resolve to a single constant.
     */
    TOTAL_OFFSIDE("totalOffside"),
    BLOCKED_SCORING_ATT("blockedScoringAtt"),
    ACCURATE_PASS("accuratePass"),
    WON_TACKLE("wonTackle"),
    LOST_CORNERS("lostCorners"),
    GOALS_CONCEDED("goalsConceded"),
    SAVES("saves"),
    ONTARGET_SCORING_ATT("ontargetScoringAtt"),
    TOTAL_SCORING_ATT("totalScoringAtt"),
    SUBS_MADE("subsMade"),
    TOTAL_THROWS("totalThrows"),
    TOTAL_YELLOW_CARD("totalYellowCard"),
    TOTAL_RED_CARD("totalRedCard"),
    SECOND_YELLOW("secondYellow"),
    GOAL_KICKS("goalKicks"),
    GOAL_ASSIST("goalAssist"),
    TOTAL_PASS("totalPass"),
    GOALS("goals"),
    FK_FOUL_WON("fkFoulWon"),
    TOTAL_TACKLE("totalTackle"),
    SHOT_OFF_TARGET("shotOffTarget"),
    FK_FOUL_LOST("fkFoulLost"),
    WON_CORNERS("wonCorners"),
    /**
     * "possession" further down is a separate entry. Matching is whole-string equality, not prefix
     * matching, so the two never collide.
     */
    POSSESSION_PERCENTAGE("possessionPercentage"),
    TOTAL_CLEARANCE("totalClearance"),
    CORNER_TAKEN("cornerTaken"),
    FORMATION_USED("formationUsed"),
    DUEL_WON("duelWon"),
    AERIAL_WON("aerialWon"),
    INTERCEPTION("interception"),
    TOTAL_CROSS("totalCross"),
    ACCURATE_CROSS("accurateCross"),

    //BASKETBALL
    THREE_POINT_ATTEMPTS("3PointAttempts"),
    /**
     * Like the entry above, this text starts with a digit, which a Kotlin identifier cannot. The
     * constant name is therefore spelled out, while textType keeps the raw form.
     */
    THREE_POINT_MADE("3PointMade"),
    ASSISTS("assists"),
    BLOCKS("blocks"),
    BLOCKS_AGAINST("blocksAgainst"),
    DEFENSIVE_REBOUNDS("defensiveRebounds"),
    FIELD_GOALS_ATTEMPTS("fieldGoalsAttempts"),
    FIELD_GOALS_MADE("fieldGoalsMade"),
    MINS_PLAYED("minsPlayed"),
    OFFENSIVE_REBOUNDS("offensiveRebounds"),
    PERSONAL_FOULS("personalFouls"),
    /**
     * Symbols in textType are compared as plain text, so "+/-" must arrive exactly like this, with
     * no spaces.
     */
    PLUS_MINUS("+/-"),
    STEALS("steals"),
    TOTAL_REBOUNDS("totalRebounds"),
    TEAM_REBOUNDS("teamRebounds"),
    TURNOVERS("turnovers"),
    TEAM_TURNOVERS("teamTurnovers"),
    GAME_STARTED("gameStarted"),
    FREE_THROWS_MADE("freeThrowsMade"),
    FREE_THROWS_ATTEMPTS("freeThrowsAttempts"),
    POINTS_SCORED("pointsScored"),
    BIGGEST_LEAD("biggestLead"),
    LEADS_TAKEN("leadsTaken"),
    POINTS_OFF_TURNOVERS("pointsOffTurnovers"),
    FAST_BREAKPOINTS("fastBreakPoints"),
    SECOND_CHANCE_POINTS("secondChancePoints"),
    TIMES_TIED("timesTied"),
    //US FOOTBALL
    AVERAGE_KICK_RETURN("averageKickReturn"),
    AVERAGE_PUNT_LENGTH("averagePuntLength"),
    AVERAGE_PUNT_RETURN("averagePuntReturn"),
    EXTRA_POINTS_MADE("extraPointsMade"),
    FOURTH_DOWNS_MADE("fourthDownsMade"),
    FUMBLES_LOST("fumblesLost"),
    FUMBLES_RECOVERED("fumblesRecovered"),
    KICK_RETURN_TD("kickReturnTd"),
    KICK_RETURN_YARDS("kickReturnYards"),
    KICKING_POINTS("kickingPoints"),
    LONGEST_FIELD_GOAL("longestFieldGoal"),
    LONGEST_KICK_RETURN("longestKickReturn"),
    LONGEST_PUNT("longestPunt"),
    LONGEST_PUNT_RETURN("longestPuntReturn"),
    LONGEST_RECEPTION("longestReception"),
    LONGEST_RUSH("longestRush"),
    PASSING_FIRST_DOWNS("passingFirstDowns"),
    PASSING_TD("passingTd"),
    PENALTIES_CONCEEDED("penaltiesConceeded"),
    PENALTY_FIRST_DOWNS("penaltyFirstDowns"),
    PENALTY_YARDS_CONCEEDED("penaltyYardsConceeded"),
    /**
     * Kept apart from POSSESSION_PERCENTAGE only because its text is exactly "possession".
     */
    POSSESSION("possession"),
    PUNT_RETURN_YARDS("puntReturnYards"),
    PUNT_YARDS("puntYards"),
    RECEIVING_TD("receivingTd"),
    RED_ZONE_CONVERSION("redZoneConversion"),
    RED_ZONE_TRIPS("redZoneTrips"),
    RUSHING_ATTEMPTS("rushingAttempts"),
    RUSHING_FIRST_DOWNS("rushingFirstDowns"),
    RUSHING_TD("rushingTd"),
    SACK_LOST("sackLost"),
    SACK_YARDS_LOST("sackYardsLost"),
    SACKS_MADE("sacksMade"),
    SOLO_TACKLES("soloTackles"),
    SPECIAL_TEAMS_TD("specialTeamsTd"),
    TACKLES_FOR_LOSS("tacklesForLoss"),
    THIRD_DOWNS_MADE("thirdDownsMade"),
    TOTAL_DRIVES("totalDrives"),
    TOTAL_EXTRA_POINTS("totalExtraPoints"),
    TOTAL_FIELD_GOALS("totalFieldGoals"),
    TOTAL_FIRST_DOWNS("totalFirstDowns"),
    TOTAL_FOURTH_DOWNS("totalFourthDowns"),
    TOTAL_FUMBLES("totalFumbles"),
    TOTAL_KICK_RETURNS("totalKickReturns"),
    TOTAL_PASS_ATTEMPTS("totalPassAttempts"),
    TOTAL_PASS_COMPLETIONS("totalPassCompletions"),
    TOTAL_PASSING_YARDS("totalPassingYards"),
    TOTAL_PLAYS("totalPlays"),
    TOTAL_POINTS("totalPoints"),
    TOTAL_PUNT_RETURNS("totalPuntReturns"),
    TOTAL_PUNTS("totalPunts"),
    TOTAL_RECEIVING_YARDS("totalReceivingYards"),
    TOTAL_RECEPTIONS("totalReceptions"),
    TOTAL_RUSHING_YARDS("totalRushingYards"),
    /**
     * Differs from TOTAL_TACKLE's "totalTackle" only by the trailing s, and exact matching keeps
     * the two apart.
     */
    TOTAL_TACKLES("totalTackles"),
    TOTAL_THIRD_DOWNS("totalThirdDowns"),
    /**
     * The constant splits "touch downs", but the text is "totalTouchdowns" with a lowercase d.
     * Because matching is case-sensitive, only that exact casing resolves here.
     */
    TOTAL_TOUCH_DOWNS("totalTouchdowns"),
    TOTAL_YARDS("totalYards"),
    YARDS_PER_PASS("yardsPerPass"),
    YARDS_PER_PLAY("yardsPerPlay"),
    YARDS_PER_RECEPTION("yardsPerReception"),
    YARDS_PER_RUSH("yardsPerRush"),
    //BASEBALL
    HIT_RISP("hitRisp"),
    RISP("risp"),
    TEAM_LEFT_ON_BASE("teamLeftOnBase"),
    TOTAL_ERRORS("totalErrors"),
    TOTAL_HITS("totalHits"),
    /**
     * The last entry has no semicolon because the enum has no body. Adding members after the
     * constants would need one.
     */
    TOTAL_RUNS("totalRuns")
}
