/*
 * Picks the fragment for each section of a match detail screen according to the sport. Every
 * public method turns sdapi into a sport id through the stored init config, then matches that id
 * against fixed strings to build that sport's fragment, passing sdapi and matchId through. An id
 * that matches no branch, including null, yields an EmptyFragment rather than an error. The
 * methods share no state and read the config afresh on each call, so they can be called in any
 * order.
 */
package com.galvimex.directv.ui.matchcenter.match

import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.base.EmptyFragment
import com.galvimex.directv.ui.matchcenter.match.header.AmfootMatchDetailHeaderFragment
import com.galvimex.directv.ui.matchcenter.match.header.BaseballMatchDetailHeaderFragment
import com.galvimex.directv.ui.matchcenter.match.header.BasketballMatchDetailHeaderFragment
import com.galvimex.directv.ui.matchcenter.match.header.SoccerMatchDetailHeaderFragment
import com.galvimex.directv.ui.matchcenter.match.lineup.LineUpAmfootFragment
import com.galvimex.directv.ui.matchcenter.match.lineup.LineUpBaseballFragment
import com.galvimex.directv.ui.matchcenter.match.lineup.LineUpBasketballFragment
import com.galvimex.directv.ui.matchcenter.match.lineup.LineUpSoccerFragment
import com.galvimex.directv.ui.matchcenter.match.matchstats.MatchStatsAmFootFragment
import com.galvimex.directv.ui.matchcenter.match.matchstats.MatchStatsBaseballFragment
import com.galvimex.directv.ui.matchcenter.match.matchstats.MatchStatsBasketballFragment
import com.galvimex.directv.ui.matchcenter.match.matchstats.MatchStatsSoccerFragment
import com.galvimex.directv.ui.matchcenter.match.timeline.TimelineBasketballFragment
import com.galvimex.directv.ui.matchcenter.match.timeline.TimelineSoccerFragment
import com.galvimex.directv.ui.matchcenter.match.timeline.amfoot.TimelineAmfootFragment
import com.galvimex.directv.util.PreferenceUtils

object MatchDetailsFragmentFactory {

    /**
     * Builds the whole match detail page. isStatsApi and teamLogos reach only the
     * american-football and basketball fragments; baseball and football ignore them, so an id of
     * "football" gives SoccerMatchDetailPhoneFragment built from sdapi and matchId alone.
     */
    fun getMatchDetailsFragment(sdapi: String?, matchId: String?, isStatsApi: Boolean, teamLogos: String?): BaseFragment {
        val sportModel = getSportId(sdapi)
        return when (sportModel) {
            "baseball" -> BaseballMatchDetailPhoneFragment.newInstance(sdapi, matchId)
            "american-football" -> AmFootMatchDetailPhoneFragment.newInstance(sdapi, matchId, isStatsApi, teamLogos)
            "football" -> SoccerMatchDetailPhoneFragment.newInstance(sdapi, matchId)
            "basketball" -> BasketballMatchDetailPhoneFragment.newInstance(sdapi, matchId, isStatsApi, teamLogos)
            else -> EmptyFragment.newInstance()
        }
    }

    /**
     * Only the basketball header receives isStatsApi; the other three sports get sdapi and matchId
     * only.
     */
    fun getMatchDetailsHeaderFragment(sdapi: String?, matchId: String?, isStatsApi: Boolean): BaseFragment {
        val sportId = getSportId(sdapi)
        return when (sportId) {
            "baseball" -> BaseballMatchDetailHeaderFragment.newInstance(sdapi, matchId)
            "american-football" -> AmfootMatchDetailHeaderFragment.newInstance(sdapi, matchId)
            "football" -> SoccerMatchDetailHeaderFragment.newInstance(sdapi, matchId)
            "basketball" -> BasketballMatchDetailHeaderFragment.newInstance(sdapi, matchId, isStatsApi)
            else -> EmptyFragment.newInstance()
        }
    }

    /**
     * There is no baseball branch, so a baseball sdapi falls to else and gets an EmptyFragment for
     * its timeline, as unknown sports do.
     */
    fun getMatchDetailsTimelineFragment(sdapi: String?, matchId: String?, isStatsApi: Boolean): BaseFragment {
        val sportId = getSportId(sdapi)
        return when (sportId) {
            "football" -> TimelineSoccerFragment.newInstance(sdapi, matchId)
            "american-football" -> TimelineAmfootFragment.newInstance(sdapi, matchId)
            "basketball" -> TimelineBasketballFragment.newInstance(sdapi, matchId, isStatsApi)
            else -> EmptyFragment.newInstance()
        }
    }

    /**
     * All four sports have a stats fragment here, and each takes just sdapi and matchId.
     */
    fun getMatchDetailsStatsFragment(sdapi: String?, matchId: String?): BaseFragment {
        val sportId = getSportId(sdapi)
        return when (sportId) {
            "baseball" -> MatchStatsBaseballFragment.newInstance(sdapi, matchId)
            "american-football" -> MatchStatsAmFootFragment.newInstance(sdapi, matchId)
            "football" -> MatchStatsSoccerFragment.newInstance(sdapi, matchId)
            "basketball" -> MatchStatsBasketballFragment.newInstance(sdapi, matchId)
            else -> EmptyFragment.newInstance()
        }
    }

    /**
     * The branches mirror the stats method: four sports, each fed sdapi and matchId, with
     * everything else getting an EmptyFragment.
     */
    fun getMatchDetailsLineupFragment(sdapi: String?, matchId: String?): BaseFragment {
        val sportId = getSportId(sdapi)
        return when (sportId) {
            "baseball" -> LineUpBaseballFragment.newInstance(sdapi, matchId)
            "american-football" -> LineUpAmfootFragment.newInstance(sdapi, matchId)
            "football" -> LineUpSoccerFragment.newInstance(sdapi, matchId)
            "basketball" -> LineUpBasketballFragment.newInstance(sdapi, matchId)
            else -> EmptyFragment.newInstance()
        }
    }

    /**
     * The safe-call chain returns null if the init config is absent, if no sport is found for
     * sdapi, or if its id is null; callers send null to their else branch.
     */
    private fun getSportId(sdapi: String?): String? {
        return PreferenceUtils.getInitConfig()?.getSportBySdapi(sdapi)?.id
    }
}
