/*
 * Opens the match detail screen from launch extras. On tablets it hosts the tablet fragment, and
 * on phones a sport-specific fragment from the factory, in the child container. getLaunchIntent
 * writes every extra onCreate reads and picks the landscape subclass on tablets. launch only
 * starts the activity for the sport ids "soccer", "football" and "basketball". Any other value,
 * null included, is ignored without an error.
 */
package com.galvimex.directv.ui.matchcenter.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseDrawerWithUpActivity
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.util.FirebaseAnalyticsUtils

open class MatchDetailActivity : BaseDrawerWithUpActivity() {

    /**
     * Each of these getters reads the intent on every access and returns null when the extra was
     * not supplied.
     */
    val competitionName
        get() = intent.getStringExtra(PARAM_MENU_COMPETITION_NAME)

    val menuCategory
        get() = intent.getStringExtra(PARAM_MENU_CATEGORY)

    val teamLogos
        get() = intent.getStringExtra(PARAM_TEAM_LOGOS)

    override val insideLayoutResId = R.layout.activity_soccer_match_details

    override val currentMenuId = 0

    /**
     * Missing boolean extras default to false. isFutureMatch is only passed to the tablet
     * fragment; the phone factory does not receive it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val matchId = intent.getStringExtra(PARAM_MATCH_ID)
        val sportId = intent.getStringExtra(PARAM_SPORT_ID)
        val isStatsApi = intent.getBooleanExtra(PARAM_IS_STATS_API, false)
        val isFutureMatch = intent.getBooleanExtra(PARAM_IS_FUTURE_MATCH, false)
        val fragment: BaseFragment =
            if (isTablet()) {
                // on tablets we always open this
                MatchDetailTabletFragment.newInstance(sportId, matchId, isFutureMatch, isStatsApi, teamLogos)
            } else {
                // on phones open different versions depending on the sport
                MatchDetailsFragmentFactory.getMatchDetailsFragment(sportId, matchId, isStatsApi, teamLogos)
            }
        // This runs on every onCreate, recreation included, so a new fragment always replaces
        // whatever the container holds.
        supportFragmentManager.beginTransaction()
            .replace(R.id.child_fragment_container, fragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsUtils.trackScreen(this, "game information")
    }

    companion object {
        /**
         * These keys are private, so getLaunchIntent is the only way in the shown code to supply
         * the extras.
         */
        private const val PARAM_SPORT_ID = "param_sport_id"
        private const val PARAM_MATCH_ID = "param_match_id"
        private const val PARAM_IS_FUTURE_MATCH = "param_is_future_match"
        private const val PARAM_MENU_CATEGORY = "param_menu_category"
        private const val PARAM_MENU_COMPETITION_NAME = "param_menu_competition_name"
        private const val PARAM_IS_STATS_API = "param_is_stats_api"
        private const val PARAM_TEAM_LOGOS = "param_teams_logos"

        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            sdapi: String?,
            matchId: String?,
            isFutureMatch: Boolean,
            menuCategory: String? = null,
            competitionName: String? = null,
            isStatsApi: Boolean,
            teamsLogos: String?
        ): Intent {
            // The device check here picks the activity class. onCreate checks again with
            // isTablet() to pick the fragment.
            val toActivity =
                if (BaseActivity.isTablet(context))
                    MatchDetailActivityLandscape::class.java
                else MatchDetailActivity::class.java
            return Intent(context, toActivity)
                .putExtra(PARAM_SPORT_ID, sdapi)
                .putExtra(PARAM_MATCH_ID, matchId)
                .putExtra(PARAM_IS_FUTURE_MATCH, isFutureMatch)
                .putExtra(PARAM_MENU_CATEGORY, menuCategory)
                .putExtra(PARAM_MENU_COMPETITION_NAME, competitionName)
                .putExtra(PARAM_IS_STATS_API, isStatsApi)
                .putExtra(PARAM_TEAM_LOGOS, teamsLogos)
        }

        @JvmStatic
        fun launch(
            context: Context,
            sdapi: String?,
            matchId: String?,
            isFutureMatch: Boolean,
            menuCategory: String? = null,
            competitionName: String?,
            isStatsApi: Boolean,
            teamsLogos: String?
        ) {
            // For example, sdapi "tennis" or null matches no branch, so nothing is started.
            when (sdapi) {
                "soccer", "football", "basketball" -> context.startActivity(
                    getLaunchIntent(
                        context,
                        sdapi,
                        matchId,
                        isFutureMatch,
                        menuCategory,
                        competitionName,
                        isStatsApi,
                        teamsLogos
                    )
                )
            }
        }
    }
}
