package com.galvimex.directv.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.galvimex.directv.R
import com.galvimex.directv.model.init.login.LoginType
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.ui.DivaActivity
import com.galvimex.directv.ui.DivaConfig
import com.galvimex.directv.ui.login.pages.LoginPagesActivity
import com.galvimex.directv.ui.login.pages.LoginPopupDialog
import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.EmbedMode

/**
 * Request code of the login screen opened when a live video needs a signed-in user.
 */
const val DIVA_REQUEST_CODE_LOGIN = 1

    /**
     * Plays a live or replay video in DivaActivity with the player settings at settingsUrl.
     * Returns true when the request is handled (playing, or refused for the country), false when
     * there is nothing to play or the paywall answered: a guest gets the sign-in pages for result
     * DIVA_REQUEST_CODE_LOGIN, an OTT account the streaming page, any other account LoginPopupDialog.
     * Free events play for everybody; the others need a USER (DTH) login.
     */
fun DivaUtil.tryPlayLiveVideo(
        activity: Activity,
        videoId: String?,
        settingsUrl: String?,
        availableFor: List<String>?,
        videoType: String,
        title: String,
        event: LiveVideoEvent?,
        csParams: HashMap<String, String>?
    ): Boolean {
        if (videoId.isNullOrEmpty() || settingsUrl.isNullOrEmpty()) return false

        val country = PreferenceUtils.getCountryCode()
        val isAvailable = availableFor.isNullOrEmpty() || availableFor.any {
            it.equals("all", ignoreCase = true) || it.equals(country, ignoreCase = true)
        }
        if (!isAvailable) {
            Toast.makeText(activity, R.string.alert_streaming_not_available, Toast.LENGTH_SHORT).show()
            return true
        }

        if (event?.free != true && LoginUtils.loginType != LoginType.USER) {
            val openLogin = { activity.startActivityForResult(LoginPagesActivity.getLaunchIntent(activity), DIVA_REQUEST_CODE_LOGIN) }
            when (LoginUtils.loginType) {
                LoginType.GUEST -> openLogin()
                LoginType.OTT -> LoginUtils.openDirectvGo(activity)
                else -> LoginPopupDialog().show((activity as FragmentActivity).supportFragmentManager, object : LoginPopupDialog.Listener {
                    override fun onLoginClicked() = openLogin()
                    override fun onRegisterClicked() = LoginUtils.openDirectvGo(activity)
                })
            }
            return false
        }

        val config = DivaConfig(
            settingsUrl = settingsUrl,
            videoId = videoId,
            videoType = videoType,
            videoTitle = title,
            user = LoginUtils.customerId,
            sharedKey = PreferenceUtils.getInitConfig()?.enVivo?.configurationKey ?: "",
            csParams = csParams ?: HashMap()
        )
        activity.startActivity(DivaActivity.getLaunchIntent(activity, config))
        return true
    }

    /**
     * The full-screen player fragment for a DivaConfig; listener gets the player's events.
     */
fun DivaUtil.createDivaFragment(context: Context, config: DivaConfig, listener: DivaListener): DivaFragment =
        DivaFragment.newInstance(
            context = context,
            embedMode = EmbedMode.FULLSCREEN,
            settingsUrl = config.settingsUrl,
            videoId = config.videoId,
            entitlementUser = config.user,
            sharedKey = config.sharedKey,
            settingsError = context.getString(R.string.diva_settings_error),
            networkError = context.getString(R.string.diva_network_error),
            params = config.csParams,
            bitratePreferences = null,
            divaListener = listener
        )
