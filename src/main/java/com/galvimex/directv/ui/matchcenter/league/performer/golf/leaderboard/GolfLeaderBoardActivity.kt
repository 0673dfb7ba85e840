/*
 * Hosts a GolfLeaderBoardFragment for one competition round. getLaunchIntent writes the
 * competition id and round number as extras, and onCreate reads them back and passes them to the
 * fragment.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.leaderboard

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDrawerWithUpActivity

open class GolfLeaderBoardActivity : BaseDrawerWithUpActivity() {

    override val currentMenuId = 0
    override val insideLayoutResId: Int = R.layout.frame

    override fun onCreate(savedInstanceState: Bundle?) {
        requestScreenOrientation()
        super.onCreate(savedInstanceState)

        // A missing or null id becomes an empty string, and a missing round becomes 1.
        val competitionId = intent.getStringExtra(PARAM_COMP_ID) ?: ""
        val round = intent.getIntExtra(PARAM_ROUND, 1)
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerView, GolfLeaderBoardFragment.newInstance(competitionId, round))
            .commit()
    }

    companion object {

        private const val PARAM_COMP_ID = "param_comp_id"
        private const val PARAM_ROUND = "param_round"

        /**
         * A null round reads back as 1 in onCreate. FLAG_ACTIVITY_CLEAR_TOP reuses an instance
         * already in the task and closes the activities above it.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, competitionId: String?, round: Int?) = Intent(context, GolfLeaderBoardActivity::class.java)
            .putExtra(PARAM_COMP_ID, competitionId)
            .putExtra(PARAM_ROUND, round)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
