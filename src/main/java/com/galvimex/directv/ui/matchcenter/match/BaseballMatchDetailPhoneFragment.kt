/*
 * Phone match-detail screen for a BaseballMatch. It takes both the match and its timeline flag
 * from fakePerformApiManager.getBaseballMatchStats(), which receives neither sdapi nor matchId.
 */
package com.galvimex.directv.ui.matchcenter.match

import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.baseball.BaseballMatch
import io.reactivex.Single
import kotlin.jvm.JvmStatic

class BaseballMatchDetailPhoneFragment : MatchDetailPhoneFragment<BaseballMatch>() {

    /**
     * The timeline flag is true only when the returned match has a non-null timeline. This makes
     * its own call, separate from getSingleMatch.
     */
    override fun hasSingleMatchTimeline(): Single<Boolean> = DirectvApi.fakePerformApiManager.getBaseballMatchStats().map {
        it.timeline != null
    }

    override fun getSingleMatch(): Single<BaseballMatch> = DirectvApi.fakePerformApiManager.getBaseballMatchStats()

    companion object {
        private const val TAG = "BaseballMatchDetailPhoneFragment"

        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?) = BaseballMatchDetailPhoneFragment().withArguments {
            putString("param_match_id", matchId)
            putString("param_sport_id", sdapi)
        }
    }

}
