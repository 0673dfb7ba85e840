/*
 * Pages through golf rounds, inflating one view per round straight into the ViewPager container
 * and removing it again in destroyItem. The returned root view is the page key that
 * isViewFromObject checks. Each page shows an embedded ranking list for its round and opens the
 * leaderboard for that tournament and round when tapped. Page width is a fixed 0.98 on phones and
 * in compact mode, and is derived from screen size on tablets.
 */
package com.galvimex.directv.ui.matchcenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.databinding.ViewItemRoundGolfBinding
import com.galvimex.directv.ui.entities.golf.GolfRoundEntity
import com.galvimex.directv.ui.matchcenter.league.performer.golf.leaderboard.GolfLeaderBoardActivity
import com.galvimex.directv.util.getScreenHeight
import com.galvimex.directv.util.getScreenWidth

class GolfTournamentPagerAdapter(private val context: Context,
                                 private val mode: PhoneMatchCenterFragment.MatchCenterMode,
                                 private val rounds: List<GolfRoundEntity>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is true, so the page is added to the container here, matching the
        // removeView in destroyItem.
        val bindings = ViewItemRoundGolfBinding.inflate(LayoutInflater.from(container.context), container, true)

        val item = rounds[position]
        bindings.item = item
        bindings.executePendingBindings()

        bindings.root.setOnClickListener {
            context.startActivity(GolfLeaderBoardActivity.getLaunchIntent(context, item.tournamentId, item.roundNumber))
        }

        val rankingAdapter = GolfEmbeddedRankingAdapter(item.roundNumber)

        rankingAdapter.setItems(item.peoples)

        // The list is shown only when there are players; a null or empty list hides it.
        item.peoples?.takeIf { it.isNotEmpty() }?.let {
            bindings.recyclerView.visibility = View.VISIBLE
            bindings.recyclerView.adapter = rankingAdapter
        } ?: run { bindings.recyclerView.visibility = View.GONE }

        return bindings.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = rounds.size

    override fun getPageWidth(position: Int): Float {
        return if (BaseActivity.isTablet(context) && mode != PhoneMatchCenterFragment.MatchCenterMode.COMPACT)
            calculatePageWidthForTablet(context)
        else
            0.98f
    }

    /**
     * Makes a page a quarter of the screen height wide, expressed as a fraction of screen width.
     * For a 2560 by 1600 screen this gives 1600 / 4 / 2560 = 0.15625 of the pager.
     */
    private fun calculatePageWidthForTablet(context: Context): Float {
        val width = context.getScreenWidth()
        val height = context.getScreenHeight()
        return height / 4f / width
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
