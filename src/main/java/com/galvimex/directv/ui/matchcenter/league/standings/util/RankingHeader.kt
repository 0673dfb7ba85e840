/*
 * Marker whose equals returns true for any argument and hashes to 0.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.util

internal class RankingHeader {
    override fun equals(other: Any?): Boolean = true

    override fun hashCode(): Int {
        return 0
    }
}
