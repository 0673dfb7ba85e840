/*
 * Builds soccer domain objects for matches, previews, stage standings and performers, filling most
 * fields with literals and reusing CommonEntityGenerator for scores. Three private helpers draw
 * from kotlin.random.Random, so the match status, the match-time status and each team-form value
 * vary from call to call, and nothing here seeds that generator. Public builders call the private
 * ones to assemble nested trees. Every call returns new instances, and no state is kept between
 * calls.
 */
package com.galvimex.domainmodels.utils

import com.galvimex.domainmodels.soccer.MatchStatusEntity
import com.galvimex.domainmodels.soccer.SoccerMatchCompetitionEntity
import com.galvimex.domainmodels.soccer.SoccerMatchEntity
import com.galvimex.domainmodels.soccer.SoccerMatchInfoEntity
import com.galvimex.domainmodels.soccer.SoccerMatchTimeEntity
import com.galvimex.domainmodels.soccer.SoccerMatchTimeStatus
import com.galvimex.domainmodels.soccer.SoccerRoundEntity
import com.galvimex.domainmodels.soccer.SoccerRoundTypeEntity
import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import com.galvimex.domainmodels.soccer.SoccerVenueEntity
import com.galvimex.domainmodels.soccer.performer.SoccerPlayerEntity
import com.galvimex.domainmodels.soccer.performer.SoccerPlayerPerformerEntity
import com.galvimex.domainmodels.soccer.preview.SoccerMatchPreviewEntity
import com.galvimex.domainmodels.soccer.preview.SoccerSmallMatchEntity
import com.galvimex.domainmodels.soccer.preview.SoccerTeamFormValue
import com.galvimex.domainmodels.soccer.preview.SoccerTeamPreviousResultStatsEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingGroupEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity
import com.galvimex.domainmodels.soccer.standing.StandingsEvolutionEntity
import java.util.Date
import kotlin.random.Random

object SoccerEntityGenerator {

    fun createMatch(): SoccerMatchEntity {
        // now is the time of the call. status is drawn first, and createMatchTime later draws its
        // own status independently, so the two can disagree, for example a LIVE match status with
        // a FINISHED match time.
        val now = Date()
        val status = createMatchStatus()
        return SoccerMatchEntity(
            "matchId",
            createTeam(),
            createTeam(),
            now,
            false,
            status,
            createMatchInfo(),
            createMatchTime()
        )
    }

    /**
     * The two form lists have two and three entries, each drawn separately by createTeamFormValue,
     * so their contents change per call. The two small-match lists hold four entries each, and
     * every one of them takes its own Date() value.
     */
    fun createMatchPreview(): SoccerMatchPreviewEntity {
        return SoccerMatchPreviewEntity(
            "matchId",
            createTeam(),
            createTeam(),
            Date(),
            createCompetition(),
            createRound(),
            createVenue(),
            (0 until 2).map { createTeamFormValue() },
            (0 until 3).map { createTeamFormValue() },
            createCompetitionPreviousResult(),
            createCompetitionPreviousResult(),
            (0 until 4).map { createSmallMatch() },
            (0 until 4).map { createSmallMatch() }
        )
    }

    /**
     * Two groups of four rows each give a stage eight standings rows, all with equal values and a
     * new team instance per row.
     */
    fun createStageStandings(): SoccerStandingStageEntity {
        return SoccerStandingStageEntity(
            "stageId",
            "stageName",
            (0 until 2).map { createGroupStandings() }
        )
    }

    /**
     * Uses the same player id literal as the nested player from createPlayerEntity, so the outer
     * and inner ids match.
     */
    fun createPerformer(): SoccerPlayerPerformerEntity {
        return SoccerPlayerPerformerEntity(
            "playerId",
            createPlayerEntity(),
            2,
            1,
            3,
            0
        )
    }

    private fun createPlayerEntity(): SoccerPlayerEntity {
        return SoccerPlayerEntity(
            "playerId",
            "First",
            "Last",
            "Short",
            createTeam()
        )
    }

    private fun createGroupStandings(): SoccerStandingGroupEntity {
        return SoccerStandingGroupEntity(
            "groupId",
            "Group name",
            (0 until 4).map { createStanding() }
        )
    }

    /**
     * Every row holds StandingsEvolutionEntity.SAME, and its last argument is the same round id
     * literal that createRound uses, so the rows and the preview's round share one id.
     */
    private fun createStanding(): SoccerStandingsEntity {
        return SoccerStandingsEntity(
            1,
            createTeam(),
            5,
            10,
            3,
            1,
            1,
            6,
            2,
            "+4",
            StandingsEvolutionEntity.SAME,
            "roundId"
        )
    }

    private fun createRound(): SoccerRoundEntity {
        return SoccerRoundEntity(
            "roundId",
            "Round name",
            2,
            SoccerRoundTypeEntity.ROUND
        )
    }

    private fun createVenue(): SoccerVenueEntity {
        return SoccerVenueEntity(
            "VenueId",
            "Name",
            "venue short",
            "Minsl",
            21202,
            null
        )
    }

    private fun createCompetition(): SoccerMatchCompetitionEntity {
        return SoccerMatchCompetitionEntity(
            "competition id",
            "Competition",
            "Cmp",
            "logo",
            "Belarus"
        )
    }

    private fun createSmallMatch(): SoccerSmallMatchEntity {
        return SoccerSmallMatchEntity(
            "matchId",
            createTeam(),
            createTeam(),
            Date(),
            CommonEntityGenerator.createScore(),
            createCompetition()
        )
    }

    /**
     * Five integers in constructor order. Both previous-result slots of the preview get equal
     * objects from this helper.
     */
    private fun createCompetitionPreviousResult(): SoccerTeamPreviousResultStatsEntity {
        return SoccerTeamPreviousResultStatsEntity(
            12, 4, 1, 23, 4
        )
    }

    /**
     * Random.nextInt(6) returns 0 through 5 with equal chance, and 5 falls to UNKNOWN. Each of the
     * six listed statuses therefore comes up about one call in six, and no other
     * SoccerMatchTimeStatus constant is ever returned here.
     */
    private fun createMatchTimeStatus(): SoccerMatchTimeStatus {
        return when (Random.nextInt(6)) {
            0 -> SoccerMatchTimeStatus.LIVE
            1 -> SoccerMatchTimeStatus.FINISHED
            2 -> SoccerMatchTimeStatus.SHOOTOUT
            3 -> SoccerMatchTimeStatus.HALFTIME
            4 -> SoccerMatchTimeStatus.FIXTURE
            else -> SoccerMatchTimeStatus.UNKNOWN
        }
    }

    /**
     * Only the status is random, and the remaining fields are fixed literals. The time text
     * therefore stays the same even when the status is FIXTURE or UNKNOWN.
     */
    private fun createMatchTime(): SoccerMatchTimeEntity {
        return SoccerMatchTimeEntity(
            createMatchTimeStatus(),
            "90+1",
            90,
            4
        )
    }

    /**
     * nextInt(3) gives 0, 1 or 2, which map to WIN, LOSE and DRAW with one chance in three each.
     */
    private fun createTeamFormValue(): SoccerTeamFormValue {
        return when (Random.nextInt(3)) {
            0 -> SoccerTeamFormValue.WIN
            1 -> SoccerTeamFormValue.LOSE
            else -> SoccerTeamFormValue.DRAW
        }
    }

    /**
     * The bound comes from MatchStatusEntity.values().size, but only four indexes are named: 0 to
     * 3 map to LIVE, FINISHED, PRE_MATCH and POSTPONED, and every index from 4 upward yields
     * ABANDONED. If the enum gains constants, ABANDONED becomes more likely and the new constants
     * are never returned.
     */
    private fun createMatchStatus(): MatchStatusEntity {
        return when (Random.nextInt(MatchStatusEntity.values().size)) {
            0 -> MatchStatusEntity.LIVE
            1 -> MatchStatusEntity.FINISHED
            2 -> MatchStatusEntity.PRE_MATCH
            3 -> MatchStatusEntity.POSTPONED
            else -> MatchStatusEntity.ABANDONED
        }
    }

    /**
     * Builds its round, venue and competition inline rather than through createRound, createVenue
     * and createCompetition, so edits to those helpers don't reach match info. The venue and
     * competition repeat those helpers' literals, while the round id differs from createRound's.
     */
    private fun createMatchInfo(): SoccerMatchInfoEntity {
        return SoccerMatchInfoEntity(
            SoccerRoundEntity(
                "",
                "Round name",
                2,
                SoccerRoundTypeEntity.ROUND
            ),
            SoccerVenueEntity(
                "VenueId",
                "Name",
                "venue short",
                "Minsl",
                21202,
                null
            ),
            SoccerMatchCompetitionEntity(
                "competition id",
                "Competition",
                "Cmp",
                "logo",
                "Belarus"
            ),
            CommonEntityGenerator.createScore(),
            null
        )
    }

    /**
     * All teams share one id, the same names and a null second field. So home and away teams,
     * standings rows, players and small matches all reference teams with equal values.
     */
    private fun createTeam(): SoccerTeamEntity {
        return SoccerTeamEntity(
            "teamId",
            null,
            "Team name",
            "Short",
            "abbr"
        )
    }
}
