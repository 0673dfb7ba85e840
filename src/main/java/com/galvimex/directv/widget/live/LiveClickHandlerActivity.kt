/*
 * Handles a tap on a live-event widget row. The launch intent carries a LiveVideoEvent, and
 * onCreate hands it to handleEvent. Depending on exclusions, country access and event timing,
 * handleEvent either starts playback through DivaUtil, shows a message, or opens the live screen
 * on top of home. The player config, video type and event are kept in fields so that
 * onActivityResult can retry the same playback after a successful login.
 */
package com.galvimex.directv.widget.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.appcompat.app.AlertDialog
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.live.LiveActivity
import com.galvimex.directv.util.DIVA_REQUEST_CODE_LOGIN
import com.galvimex.directv.util.DivaUtil
import com.galvimex.directv.util.tryPlayLiveVideo
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.lazyFast

class LiveClickHandlerActivity : BaseActivity() {
    companion object {
        private val TAG = LiveClickHandlerActivity::class.java.simpleName
        const val EXTRA_EVENT = "EXTRA_EVENT"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
         * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of it.
         */
        fun getLaunchIntent(context: Context,
                            event: LiveVideoEvent) = Intent(context, LiveClickHandlerActivity::class.java)
                .putExtra(EXTRA_EVENT, event)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * This is null when the extra is absent, and the !! in onCreate then throws.
     */
    private val event by lazyFast { intent.getParcelableExtra<LiveVideoEvent>(EXTRA_EVENT) }
    private var liveVideoEvent: LiveVideoEvent? = null
    /**
     * These are set only in handleEvent's live branch before playVideo runs, and a retry in
     * onActivityResult reuses them.
     */
    private var playerConfig: String? = null
    private var videoType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleEvent(this, event!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]")
        // DIVA_REQUEST_CODE_LOGIN with RESULT_OK retries playback of the kept event; every other
        // result only closes this screen.
        if (requestCode == DIVA_REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            // A refusal (the paywall's popup) keeps this screen and the event for the popup's sign-in.
            if (!playVideo(liveVideoEvent)) return
            liveVideoEvent = null
        }
        finish()
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way out. It opens the live
     * screen and finishes this activity.
     */
    private fun showDialogExcludedCompetition(context: Context) {
        AlertDialog.Builder(context)
                .setMessage(R.string.alert_streaming_not_available)
                .setCancelable(false)
                .setPositiveButton(R.string.common_button_ok) { _, _ ->
                    openLiveScreen(context)
                }.show()
    }

    /**
     * Null fields pass through as null, except videoType and description, which fall back to empty
     * strings. The returned flag decides whether the caller finishes this screen.
     */
    private fun playVideo(item: LiveVideoEvent?): Boolean {
        return DivaUtil.tryPlayLiveVideo(this, item?.id, playerConfig, item?.availableFor, videoType
                ?: "", item?.description ?: "", item, null)
    }

    private fun handleEvent(context: Context, item: LiveVideoEvent) {
        val initConfig = PreferenceUtils.getInitConfig()
        val excludedList = initConfig?.liveCompetitionsExclusions
        // If there is no config or no exclusion list, the `== true` check is false and handling
        // continues.
        if (excludedList?.contains(item.competitionName) == true) {
            showDialogExcludedCompetition(context)
            return
        }
        // A missing config or login counts as not available, which leads to a toast and then the
        // live screen.
        val isContentOpenedInYouCountry = initConfig?.login?.isContentOpenedInYouCountry() == true
        if (isContentOpenedInYouCountry) {
            when {
                item.isLiveEvent() -> {
                    // Aired match / aired translation kinds play as replay, everything else as VOD
                    playerConfig = if (!TextUtils.isEmpty(item.kind) && (item.kind == "30006" || item.kind == "30008")) {
                        videoType = "replay"
                        initConfig?.enVivo?.divaConfigReplay
                    } else {
                        videoType = "vod"
                        initConfig?.enVivo?.divaConfigVod
                    }
                    liveVideoEvent = item
                    // On false the screen stays open, and liveVideoEvent remains set for the login
                    // result.
                    if (playVideo(item)) finish()
                    return
                }
                // After this toast, control falls through to openLiveScreen. An event that is
                // neither live nor future goes straight there too.
                item.isFutureEvent() -> Toast.makeText(context, if (item.isMatch()) R.string.match_not_started_message else R.string.translation_not_started_message, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, R.string.live_not_available_content, Toast.LENGTH_SHORT).show()
        }
        openLiveScreen(context)
    }

    private fun openLiveScreen(context: Context) {
        // This stacks home under the live screen, so going back from the live screen returns to
        // home, not to this screen.
        TaskStackBuilder.create(context)
                .addNextIntent(HomeActivity.getLaunchIntent(context))
                .addNextIntent(LiveActivity.getLaunchIntent(context))
                .startActivities()
        finish()
    }
}
