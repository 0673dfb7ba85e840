package com.galvimex.domainmodels.amfoot

import java.io.Serializable

/**
 * Each statistic is a team/opponent (home/away) pair and may be null when one side lacks it.
 * gameStatesPercentage holds the time of possession in seconds.
 */
data class AmFootMatchStatsEntity(
    val gameStatesPercentage: AmFootCommonStatsEntity?,
    val gameTotalsStats: AmFootCommonStatsEntity?,
    val gameNetYardsStats: AmFootCommonStatsEntity?,
    val avgStats: AmFootCommonStatsFloatEntity?,
    val netYardsPassingStats: AmFootCommonStatsEntity?,
    val yardsPerPassingAttemptStats: AmFootCommonStatsFloatEntity?,
    val completionsPassingStats: AmFootCommonStatsEntity?,
    val attemptsPassingStats: AmFootCommonStatsEntity?,
    val netYardsRushingStats: AmFootCommonStatsEntity?,
    val averageYardsPerRushingAttempt: AmFootCommonStatsFloatEntity?,
    val attemptsRushingStats: AmFootCommonStatsEntity?,
    val fumblesStats: AmFootCommonStatsEntity?,
    val interceptionsStats: AmFootCommonStatsEntity?
) : Serializable
