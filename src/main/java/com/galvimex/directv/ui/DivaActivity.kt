/*
 * Hosts the Diva video player fragment for one video described by a DivaConfig taken from the
 * launch intent. Each onCreate records an "open_diva" event with the video's id, type and title,
 * and on a fresh start adds the player fragment. The fragment's listener passes analytics payloads
 * to DivaHeartbeat session validation. A validation failure shows a dialog whose OK button closes
 * the activity, and an exit from the player also finishes it.
 */
package com.galvimex.directv.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.util.Log

import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.hbs.diva.divaheartbeat.DivaHeartbeat
import com.galvimex.directv.R
import com.galvimex.directv.util.AnalyticsUtils
import com.galvimex.directv.util.DivaUtil
import com.galvimex.directv.util.createDivaFragment
import com.galvimex.directv.util.PreferenceUtils

class DivaActivity : AppCompatActivity() {

    /**
     * Re-read from the intent on every access, and throws if the extra is missing, so the activity
     * must be started through getLaunchIntent.
     */
    private val config: DivaConfig
        get() = intent.getParcelableExtra<DivaConfig>(EXTRA_CONFIG)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frame)

        val context: Context = this
        // Sent on every onCreate, including recreation after rotation, unlike the fragment add
        // below.
        AnalyticsUtils.sendAFEvent(context, "open_diva",
                hashMapOf(Pair("id", config.videoId), Pair("type", config.videoType), Pair("title", config.videoTitle)))

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second player.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.containerView, DivaUtil.createDivaFragment(context, config, object : DivaListener {
                        override fun onAnalyticEvent(analyticsPayload: AnalyticsPayload?) {
                            Log.d(TAG, "onAnalyticEvent() called with: analyticsPayload = [" + analyticsPayload + "]")

                            val accountDetails = PreferenceUtils.getUserStatus()?.accountDetails
                            // With no stored account details, the session is validated with the
                            // account id string "-1".
                            val accountId = accountDetails?.accountID ?: -1

                            DivaHeartbeat.getInstance().validateSession(accountId.toString(), analyticsPayload, object : DivaHeartbeat.OnValidateSessionCallbacks {
                                override fun onValidateSessionFailure(e: Throwable) {
                                    // Shown from the validation callback; pressing OK ends
                                    // playback by finishing the activity.
                                    showDialog(this@DivaActivity,e.message)
                                }
                            })
                        }

                        // Entitlement errors are only logged, and the activity stays open.
                        override fun onEntitlementError(errorCode: Int, errorMessage: String?, videoData: VideoDataModel?) {
                            Log.d(TAG, "onEntitlementError() called with: p0 = [$errorCode], p1 = [$errorMessage], p2 = [$videoData]")
                        }

                        override fun onCustomActionResponse(payload: CustomActionPayload?) {
                        }

                        override fun onExit() {
                            Log.d(TAG, "onExit() called")
                            finish()
                        }
                    }), "diva_fragment_tag")
                    .commit()
        }
    }

    /**
     * Lollipop and newer use the Material alert theme, and older versions use the builder's
     * default theme. The positive button always finishes the activity.
     */
    private fun showDialog(context: Context, message:String?) {
        val dialogBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
        } else {
            AlertDialog.Builder(context)
        }
        dialogBuilder.setTitle(R.string.diva_heartbeat_dialog_title)
                .setMessage(message)
                .setPositiveButton(R.string.common_button_ok, DialogInterface.OnClickListener { dialog, which -> finish() }).show()
    }

    companion object {
        /**
         * Key under which getLaunchIntent stores the parcelable config and config reads it back.
         */
        private val EXTRA_CONFIG = "EXTRA_CONFIG"
        internal val TAG = DivaActivity::class.java.simpleName

        @JvmStatic
        fun getLaunchIntent(context: Context, params: DivaConfig): Intent {
            return Intent(context, DivaActivity::class.java).putExtra(EXTRA_CONFIG, params)
        }
    }
}
