/*
 * Soccer timeline screen. Each poll fetches the timeline and the match stats together, fills the
 * timeline messages with players and team ids from the stats lineups, and passes the result to the
 * soccer adapter.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline

import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.soccer.SoccerMatch

import io.reactivex.Observable
import io.reactivex.Single

class TimelineSoccerFragment : TimelineFragment<SoccerMatch>() {
    companion object {
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?): TimelineSoccerFragment =
                TimelineSoccerFragment().withArguments {
                    putString(PARAM_MATCH_ID, matchId)
                    putString(PARAM_SDAPI, sdapi)
                }
    }

    override val adapter = TimelineSoccerAdapter()

    override fun onMatchLoaded(match: SoccerMatch?) {
        // Without match info or a timeline nothing can be bound or placed, so the empty state is
        // shown instead.
        if (match?.matchInfo == null || match.timeline == null) {
            showNoContent()
            return
        }
        // matchInfo must be set before the items, because binding reads its home and away ids.
        adapter.matchInfo = match.matchInfo
        // sorted uses Message's own ordering.
        adapter.setItems(match.timeline!!.sorted())
        scrollToStart()
    }

    /**
     * Both requests must succeed; an error from either fails the zip and so ends the polling
     * chain. The messages are changed in place, and the timeline object itself is returned.
     */
    override fun getMatchWithMessagesObservable(sdapi: String?, matchId: String?): Observable<SoccerMatch> =
            Single.zip(
                    DirectvApi.performApiManager.getSoccerMatchTimeline(sdapi, matchId),
                    DirectvApi.performApiManager.getSoccerMatchStats(sdapi, matchId),
                    { matchWithMessages, match ->
                        matchWithMessages.timeline?.forEach { message ->
                            message.player1 = findPlayerById(match.liveData?.lineUps, message.playerRef1)
                            message.player2 = findPlayerById(match.liveData?.lineUps, message.playerRef2)
                            // teamId comes from whichever lineup holds either referenced player.
                            message.teamId = findTeamIdByPlayerId(match.liveData?.lineUps, message.playerRef1, message.playerRef2)
                        }
                        matchWithMessages
                    })
                    .toObservable()
}
