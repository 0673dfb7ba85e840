/*
 * Maps each standings list item to a view type and each view type to a row layout. There are four
 * kinds of row: Ranking rows, column headers, conference titles and division titles.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.baseball

import androidx.annotation.LayoutRes
import com.galvimex.directv.R
import com.galvimex.directv.ui.matchcenter.league.standings.basketball.BasketballStandingAdapter
import com.galvimex.directv.ui.matchcenter.league.standings.util.Conference
import com.galvimex.directv.ui.matchcenter.league.standings.util.Division
import com.galvimex.directv.ui.matchcenter.league.standings.util.RankingHeader
import com.galvimex.perform.baseball.Ranking

class BaseballStandingAdapter : BasketballStandingAdapter() {
    @LayoutRes
    override fun getLayoutResId(viewType: Int) = when (viewType) {
        1 -> R.layout.list_item_standings_baseball
        2 -> R.layout.performers_header_standings_basketball
        3 -> R.layout.list_item_ranking_conference
        4 -> R.layout.list_item_ranking_division
        else -> TODO("wrong layout type")
    }

    override fun getItemViewType(position: Int): Int = when (val item = data[position]) {
        is Ranking -> 1
        is RankingHeader -> 2
        is Conference -> 3
        is Division -> 4
        else -> TODO("not implemented for $position, $item")
    }
}
