/*
 * Declares the remote operations behind the fan engagement games, grouped by game type under the
 * section comments. Widget lookups list the FanEngagementEntity items for a match, round or
 * competition. Within each game type, one call fetches the game by its scope id, further calls
 * fetch the players, teams, formations or results it needs, and a Completable call submits a
 * choice. Reads emit one value through a Single, and submits signal only success or failure.
 */
package com.galvimex.services.api.fanengagement

import com.galvimex.services.models.Formation
import com.galvimex.services.models.Player
import com.galvimex.services.models.Team
import com.galvimex.services.models.fanengagement.AllTimeXI
import com.galvimex.services.models.fanengagement.AllTimeXIPlayer
import com.galvimex.services.models.fanengagement.BracketPredict
import com.galvimex.services.models.fanengagement.BracketPredictor
import com.galvimex.services.models.fanengagement.BracketPredictorResult
import com.galvimex.services.models.fanengagement.BracketPredictorRound
import com.galvimex.services.models.fanengagement.BracketPredictorVoteRound
import com.galvimex.services.models.fanengagement.FanEngagementEntity
import com.galvimex.services.models.fanengagement.FavoriteGoal
import com.galvimex.services.models.fanengagement.FavoriteGoalsData
import com.galvimex.services.models.fanengagement.FavoriteMatch
import com.galvimex.services.models.fanengagement.FavoriteMatchesData
import com.galvimex.services.models.fanengagement.FavoriteTeam
import com.galvimex.services.models.fanengagement.FavoriteTeamData
import com.galvimex.services.models.fanengagement.FormationVoteResult
import com.galvimex.services.models.fanengagement.ManOfTheMatch
import com.galvimex.services.models.fanengagement.ManOfTheMatchLineup
import com.galvimex.services.models.fanengagement.PickPlayerVoteResult
import com.galvimex.services.models.fanengagement.PickYour23
import com.galvimex.services.models.fanengagement.PlayerWithStats
import com.galvimex.services.models.fanengagement.PredictSubstitutes
import com.galvimex.services.models.fanengagement.PredictSubstitutesLineup
import com.galvimex.services.models.fanengagement.RateMatch
import com.galvimex.services.models.fanengagement.RatePlayers
import com.galvimex.services.models.fanengagement.RatePlayersLineup
import com.galvimex.services.models.fanengagement.StartingXI
import com.galvimex.services.models.fanengagement.TeamSubstitutes

import io.reactivex.Completable
import io.reactivex.Single

interface FanEngagementApi {

    /**
     * The three star projections let one list mix entities with any type arguments, so callers
     * must check the concrete type before using typed members.
     */
    fun getWidgetsForMatch(matchId: String): Single<List<FanEngagementEntity<*,*,*>>>
    fun getWidgetsForRound(roundId: String): Single<List<FanEngagementEntity<*,*,*>>>
    fun getWidgetsForCompetition(competitionId: String): Single<List<FanEngagementEntity<*,*,*>>>

    //RateYourPlayer
    fun getRatePlayersGameByMatchId(matchId: String): Single<RatePlayers>
    fun getRatePlayersLineupsByMatchId(matchId: String): Single<List<RatePlayersLineup>>
    /**
     * All ratings for the game go in one call, as a map of String keys to Int values.
     */
    fun ratePlayers(gameId: String, votes: Map<String, Int>): Completable

    //RateMatch
    fun getRateMatchGameByMatchId(matchId: String): Single<RateMatch>
    /**
     * This signature puts no range on grade.
     */
    fun rateMatch(gameId: String, grade: Int): Completable

    //VoteForTheStartingXI
    fun getStartingXIGameByMatchId(matchId: String): Single<StartingXI>
    /**
     * Players are fetched per team, so covering both sides of a match takes one call per teamId.
     */
    fun getStartingXIPlayersByMatchIdTeamId(matchId: String, teamId: String): Single<List<PlayerWithStats>>
    fun getStartingXIFormations(): Single<List<Formation>>
    /**
     * Player results and formation results come from separate calls, and both are keyed by match
     * id rather than game id.
     */
    fun getStartingXIResultsByMatchId(matchId: String): Single<List<PickPlayerVoteResult<Player>>>
    fun getStartingXIFormationResultsByMatchId(matchId: String) : Single<List<FormationVoteResult>>
    /**
     * The signature fixes neither the length nor the order of playerIds, and covers one team per
     * submission.
     */
    fun chooseStartingXI(gameId: String, teamId: String, formationId: String, playerIds: List<String>): Completable

    //VoteForTheAllTimeXI
    fun getAllTimeXIGameByCompetitionId(competitionId: String): Single<AllTimeXI>
    /**
     * filter is nullable and is not tied to a competition id, unlike the other All-Time XI reads.
     */
    fun getAllTimeXIFilteredPlayers(filter: String?) : Single<List<AllTimeXIPlayer>>
    fun getAllTimeXIFormations(): Single<List<Formation>>
    /**
     * These results are typed with AllTimeXIPlayer, while the Starting XI and Pick Your 23 results
     * use Player.
     */
    fun getAllTimeXIResultsByCompetitionId(competitionId: String): Single<List<PickPlayerVoteResult<AllTimeXIPlayer>>>
    fun getAllTimeXIFormationResultsByCompetitionId(competitionId: String): Single<List<FormationVoteResult>>
    /**
     * Unlike chooseStartingXI, this submit sends no teamId.
     */
    fun chooseAllTimeXI(gameId: String, formationId: String, playerIds: List<String>): Completable

    //PickYour23
    fun getPickYour23GameByCompetitionId(competitionId: String): Single<PickYour23>
    fun getPickYour23TeamsByCompetitionId(competitionId: String): Single<List<Team>>
    /**
     * Needs both a competition id and a team id. chooseYour23 likewise takes one teamId per
     * submission.
     */
    fun getPickYou23PlayersByCompetitionIdTeamId(competitionId: String, teamId: String): Single<List<Player>>
    fun getPickYour23ResultsByCompetitionId(competitionId: String): Single<List<PickPlayerVoteResult<Player>>>
    fun chooseYour23(gameId: String, teamId: String, playerIds: List<String>): Completable

    //PredictTheSubstitutes
    fun getPredictSubstitutesByMatchId(matchId: String): Single<PredictSubstitutes>
    fun getPredictSubstitutesLineupsByMatchId(matchId: String): Single<List<PredictSubstitutesLineup>>
    /**
     * The out projection accepts TeamSubstitutes of Player or of any Player subtype for each side.
     * Home and away are sent together in one submit.
     */
    fun predictSubstitutes(gameId: String, homeTeamSubstitutes: TeamSubstitutes<out Player>, awayTeamSubstitutes: TeamSubstitutes<out Player>): Completable

    //ChooseTheManOfTheMatch
    fun getManOfTheMatchGameByMatchId(matchId: String): Single<ManOfTheMatch>
    fun getManOfTheMatchLineupsByMatchId(matchId: String): Single<List<ManOfTheMatchLineup>>
    /**
     * Takes a single player id, so each call casts one vote.
     */
    fun voteForManOfTheMatch(gameId: String, playerId: String): Completable

    //PredictYourBracket
    fun getBracketPredictorByMatchId(matchId: String) : Single<BracketPredictor>
    /**
     * Returns one BracketPredictorResult rather than a list, unlike the rounds call below.
     */
    fun getBracketPredictorTeamsByMatchId(matchId: String) : Single<BracketPredictorResult>
    fun getBracketPredictorRoundsByMatchId(matchId: String): Single<List<BracketPredictorRound>>
    /**
     * Returns BracketPredictorVoteRound entries for the match, separate from the round definitions
     * returned above.
     */
    fun getMyBracketPredictorByMatchId(matchId: String): Single<List<BracketPredictorVoteRound>>
    /**
     * The only submit without a gameId parameter; everything it sends is inside the BracketPredict
     * object.
     */
    fun predictBracket(predict: BracketPredict): Completable

    //VoteForYourFavoriteGoal
    fun getFavoriteGoalGameByRoundId(roundId: String): Single<FavoriteGoal>
    /**
     * The round-scoped games for goals, teams and matches share one pattern: the game by round id,
     * the candidates wrapped in a Data object, then a vote with the gameId and one candidate id.
     */
    fun getFavoriteGoalsByRoundId(roundId: String): Single<FavoriteGoalsData>
    fun voteForFavoriteGoal(gameId: String, goalId: String): Completable

    //ChooseYourFavoriteTeam
    fun getFavoriteTeamGameByRoundId(roundId: String): Single<FavoriteTeam>
    fun getFavoriteTeamsByRoundId(roundId: String): Single<FavoriteTeamData>
    fun voteForFavoriteTeam(gameId: String, teamId: String): Completable

    //VoteForYourFavoriteMatch
    fun getFavoriteMatchGameByRoundId(roundId: String): Single<FavoriteMatch>
    fun getFavoriteMatchesByRoundId(roundId: String): Single<FavoriteMatchesData>
    /**
     * Here matchId names the candidate being voted for, not the scope id that the match-based
     * games above take.
     */
    fun voteForFavoriteMatch(gameId: String, matchId: String): Completable
}
