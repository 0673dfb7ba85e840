/*
 * Supplies soccer data to the generic phone match detail screen by overriding its two data
 * sources. The match itself comes from the soccer stats request. Whether a timeline exists comes
 * from a separate timeline request. Both use the inherited sdapi and matchId.
 */
package com.galvimex.directv.ui.matchcenter.match

import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.soccer.SoccerMatch

import io.reactivex.Single

class SoccerMatchDetailPhoneFragment : MatchDetailPhoneFragment<SoccerMatch>() {

    /**
     * Emits true only when the timeline response carries a non-null timeline; errors from the
     * request pass through the Single unchanged.
     */
    override fun hasSingleMatchTimeline(): Single<Boolean> {
        return DirectvApi.performApiManager.getSoccerMatchTimeline(sdapi, matchId).map { it.timeline != null }
    }

    override fun getSingleMatch(): Single<SoccerMatch> {
        return DirectvApi.performApiManager.getSoccerMatchStats(sdapi, matchId)
    }

    companion object {

        private val TAG = "SoccerMatchDetailPhoneFragment"

        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?): SoccerMatchDetailPhoneFragment {
            // sdapi is stored under the "param_sport_id" key, not a key named after sdapi.
            return SoccerMatchDetailPhoneFragment().withArguments {
                putString("param_match_id", matchId)
                putString("param_sport_id", sdapi)
            }
        }
    }
}
