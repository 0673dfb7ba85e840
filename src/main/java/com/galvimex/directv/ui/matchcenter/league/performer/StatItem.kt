/*
 * Holds one ranked entry's stats and folds both values into one sortable score.
 */
package com.galvimex.directv.ui.matchcenter.league.performer

class StatItem(var rank: Int, val teamId: String?, val name: String?, val matches: Int, val value1: Int, val value2: Int = -1) {
    // value1 weighs above value2
    val cardPoints = value1 * 1000 + value2
}
