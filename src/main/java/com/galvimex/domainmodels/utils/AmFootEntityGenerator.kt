/*
 * Builds American-football domain objects filled with constant sample values. The public match,
 * division, conference and leader-stats functions each assemble a nested tree by calling the
 * private helpers, which also take score and competition objects from CommonEntityGenerator. No
 * state is kept between calls, and every call constructs new instances. Apart from the Date taken
 * in the match function and whatever CommonEntityGenerator returns, every value is a literal.
 */
package com.galvimex.domainmodels.utils

import com.galvimex.domainmodels.amfoot.AmFootCommonStatsEntity
import com.galvimex.domainmodels.amfoot.AmFootCommonStatsFloatEntity
import com.galvimex.domainmodels.amfoot.AmFootLineupEntity
import com.galvimex.domainmodels.amfoot.AmFootMatchDetailsEntity
import com.galvimex.domainmodels.amfoot.AmFootMatchDriveEntity
import com.galvimex.domainmodels.amfoot.AmFootMatchEntity
import com.galvimex.domainmodels.amfoot.AmFootMatchStatsEntity
import com.galvimex.domainmodels.amfoot.AmFootPlayByPlayEntity
import com.galvimex.domainmodels.amfoot.AmFootPlayByPlayType
import com.galvimex.domainmodels.amfoot.AmFootPlayerLineupEntity
import com.galvimex.domainmodels.amfoot.AmFootTeamEntity
import com.galvimex.domainmodels.amfoot.AmFootVenueEntity
import com.galvimex.domainmodels.amfoot.leaders.AmFootPlayerLeaderEntity
import com.galvimex.domainmodels.amfoot.leaders.AmFootPlayerLeaderStats
import com.galvimex.domainmodels.amfoot.standings.AmFootConferenceEntity
import com.galvimex.domainmodels.amfoot.standings.AmFootDivisionEntity
import com.galvimex.domainmodels.amfoot.standings.AmFootStandingsEntity
import com.galvimex.domainmodels.amfoot.standings.AmFootStandingsType
import com.galvimex.domainmodels.soccer.MatchStatusEntity
import java.util.Date

object AmFootEntityGenerator {
    fun createTestAmFootMatchEntity(): AmFootMatchEntity {
        // Date() captures the current time when the call runs, so two matches built at different
        // moments hold different dates.
        val isoDate = Date()
        // Arguments are positional, so their order must follow the AmFootMatchEntity constructor.
        // Both team slots get separate instances with identical values, including the same team
        // id.
        return AmFootMatchEntity(
            "amfootmatchId",
            createTestAmFootTeamEntity(),
            createTestAmFootTeamEntity(),
            4,
            isoDate,
            MatchStatusEntity.FINISHED,
            CommonEntityGenerator.createScore(),
            createTestAmFootVenueEntity(),
            createTestAmFootMatchDetailsEntity(),
            CommonEntityGenerator.createCompetition(),
            createTestAmFootLineupEntity()
        )
    }

    /**
     * Returns a lineup of two lists, the first with two player entries and the second with one.
     * All three come from the same helper, so they carry equal values and the same player id.
     */
    private fun createTestAmFootLineupEntity(): AmFootLineupEntity {
        return AmFootLineupEntity(
            listOf(createTestAmFootPlayerLineupEntity(), createTestAmFootPlayerLineupEntity()),
            listOf(createTestAmFootPlayerLineupEntity())
        )
    }

    private fun createTestAmFootPlayerLineupEntity(): AmFootPlayerLineupEntity {
        return AmFootPlayerLineupEntity(
            "playerId",
            "Michael",
            "Jordan",
            "12",
            null,
            true,
            false
        )
    }

    /**
     * Every team built here has the same id and names and a null second field, so any code that
     * tells teams apart by id sees all generated teams as one.
     */
    private fun createTestAmFootTeamEntity(): AmFootTeamEntity {
        return AmFootTeamEntity(
            "teamId",
            null,
            "Team name",
            "short",
            "abbr"
        )
    }

    private fun createTestAmFootVenueEntity(): AmFootVenueEntity {
        return AmFootVenueEntity(
            "venueId",
            "Venue name",
            12345
        )
    }

    /**
     * Gathers four separate score objects, one stats tree, a one-item score list, two drives and
     * three plays. Each drive also nests its own play, so a details object holds five play
     * instances in total: three at top level and one inside each of the two drives.
     */
    private fun createTestAmFootMatchDetailsEntity(): AmFootMatchDetailsEntity {
        return AmFootMatchDetailsEntity(
            0,
            0,
            CommonEntityGenerator.createScore(),
            CommonEntityGenerator.createScore(),
            CommonEntityGenerator.createScore(),
            CommonEntityGenerator.createScore(),
            createTestAmFootMatchStatsEntity(),
            listOf(
                CommonEntityGenerator.createScore()
            ),
            listOf(createTestDriveEntity(), createTestDriveEntity()),
            listOf(createTestPlayByPlay(), createTestPlayByPlay(), createTestPlayByPlay())
        )
    }

    /**
     * Every drive has the same id and literals, so the two drives in the details list are equal in
     * content. Its last argument is a single-play list.
     */
    private fun createTestDriveEntity(): AmFootMatchDriveEntity {
        return AmFootMatchDriveEntity(
            "driveUd",
            "te1",
            "1",
            12,
            71,
            124,
            "Drive Text",
            CommonEntityGenerator.createScore(),
            listOf(createTestPlayByPlay())
        )
    }

    /**
     * Each play has the TOUCHDOWN type and the same literal values, so every list of plays
     * contains repeated entries with equal content.
     */
    private fun createTestPlayByPlay(): AmFootPlayByPlayEntity {
        return AmFootPlayByPlayEntity(
            "11",
            "te1",
            "Text",
            "11",
            "4",
            "11",
            "TB12",
            AmFootPlayByPlayType.TOUCHDOWN
        )
    }

    /**
     * Builds thirteen paired values in a fixed positional order. Ten are integer pairs from
     * AmFootCommonStatsEntity, and three are float pairs from AmFootCommonStatsFloatEntity, at the
     * fourth, sixth and tenth positions. Adding or reordering a constructor parameter of
     * AmFootMatchStatsEntity means editing this list in step.
     */
    private fun createTestAmFootMatchStatsEntity(): AmFootMatchStatsEntity {
        return AmFootMatchStatsEntity(
            AmFootCommonStatsEntity(
                1397,
                2203
            ),
            AmFootCommonStatsEntity(
                58,
                75
            ),
            AmFootCommonStatsEntity(
                321,
                394
            ),
            AmFootCommonStatsFloatEntity(
                5.5f,
                5.3f
            ),
            AmFootCommonStatsEntity(
                284,
                270
            ),
            AmFootCommonStatsFloatEntity(
                7.1f,
                6.43f
            ),
            AmFootCommonStatsEntity(
                29,
                18
            ),
            AmFootCommonStatsEntity(
                35,
                40
            ),
            AmFootCommonStatsEntity(
                37,
                124
            ),
            AmFootCommonStatsFloatEntity(
                2.1f,
                3.8f
            ),
            AmFootCommonStatsEntity(
                18,
                33
            ),
            AmFootCommonStatsEntity(
                2,
                0
            ),
            AmFootCommonStatsEntity(
                1,
                0
            )
        )
    }

    /**
     * (0 until 5) runs over 0 to 4, so the division holds five standings rows, each a fresh but
     * identical object from createStandingsEntity.
     */
    fun createDivisionEntity(): AmFootDivisionEntity {
        return AmFootDivisionEntity(
            "divisionId",
            "West",
            "NFC",
            (0 until 5).map { createStandingsEntity() }
        )
    }

    /**
     * (0 until 11) yields eleven rows. As in the division builder, the rows share one set of
     * literal values, and the id argument is the same literal the division uses.
     */
    fun createConferenceEntity(): AmFootConferenceEntity {
        return AmFootConferenceEntity(
            "divisionId",
            "NFC",
            (0 until 11).map { createStandingsEntity() }
        )
    }

    /**
     * Every row is typed AmFootStandingsType.CONFERENCE, whether it ends up in a division list or
     * a conference list. Each row also mixes a negative integer with a float value.
     */
    private fun createStandingsEntity(): AmFootStandingsEntity {
        return AmFootStandingsEntity(
            1,
            2,
            AmFootStandingsType.CONFERENCE,
            createTestAmFootTeamEntity(),
            2,
            1,
            1,
            0,
            4,
            21,
            -12,
            0.5f
        )
    }

    /**
     * Wraps five identical leader entries under a single label. Each comes from
     * createPlayerLeader, so all share the same player id and the same leading integer.
     */
    fun createPlayerLeaderStats(): AmFootPlayerLeaderStats {
        return AmFootPlayerLeaderStats(
            "Touchdown",
            (0 until 5).map { createPlayerLeader() }
        )
    }

    private fun createPlayerLeader(): AmFootPlayerLeaderEntity {
        return AmFootPlayerLeaderEntity(
            1,
            "playerId",
            "Josh",
            "Black",
            "12"
        )
    }

}
