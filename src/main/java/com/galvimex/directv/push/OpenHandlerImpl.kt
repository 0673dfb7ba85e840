/*
 * Handles a tap on a OneSignal notification. A launch URL, if present, first goes to the account
 * deep-link handler; the notification's extra data then decides the destination. With data, it
 * opens a back stack of home, match center and match detail. Without data, or when building that
 * stack throws, the launch URL is opened as a plain view intent.
 */
package com.galvimex.directv.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.TaskStackBuilder
import com.google.gson.Gson
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.galvimex.directv.util.handleDeepLinkForAccount
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

class OpenHandlerImpl(private val context: Context) : OneSignal.OSNotificationOpenedHandler {

    companion object {
        private const val TAG = "OpenHandlerImpl"
    }

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        val launchURL = result?.notification?.launchURL
        // The deep link is handled before the data check, so it runs on both paths.
        val uri = if (launchURL != null) {
            Log.d(TAG, "notificationOpened() called with launchUri $launchURL")
            Uri.parse(launchURL).also { uri ->
                handleDeepLinkForAccount(uri)
            }
        } else null

        val jsonData = result?.notification?.additionalData
        Log.d(TAG, "notificationOpened() called with: json data = $jsonData")

        if (jsonData == null) {
            startWithUri(uri)
            return
        }

        try {
            // Round-trips through a string so Gson can map it; keys that are absent leave fields
            // null.
            val data = Gson().fromJson(jsonData.toString(), AdditionalData::class.java)
            // If no sport matches, the suffix is null and the stats flag is false.
            val sport = DirectvApi.config.getSportByCompetitionId(data?.competitionId)
            Log.d(TAG, "notificationOpened() sport = ${sport?.id}, sdapi = ${sport?.optaSdapiSuffix}")

            // Opens the match detail on top of the home and match center screens
            TaskStackBuilder.create(context)
                .addNextIntent(HomeActivity.getLaunchIntent(context))
                .addNextIntent(MatchCenterActivity.getLaunchIntent(context))
                .addNextIntent(MatchDetailActivity.getLaunchIntent(context, sport?.optaSdapiSuffix, data?.matchId, false, null, null,
                    sport?.getSportItem(data?.competitionId)?.isStatsApi == true, null))
                .startActivities()

        } catch (e: Exception) {
            // Any failure while parsing or launching falls back to the launch URL.
            e.printStackTrace()

            startWithUri(uri)
        }
    }

    /**
     * Does nothing when there is no URI.
     */
    private fun startWithUri(uri: Uri?) {
        uri?.let {
            // The new-task flag is needed because the stored context may not be an activity.
            Intent(Intent.ACTION_VIEW, it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also { intent ->
                try {
                    // A failed start, such as no app for the URI, is silently ignored.
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

}
