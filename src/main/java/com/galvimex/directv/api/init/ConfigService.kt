/*
 * Runs on the IntentService worker thread, first blocking on the init config fetch and then
 * refreshing the stored token. Each step has its own try/catch, so a failed config fetch still
 * lets the token refresh run. Errors from the first step are swallowed and errors from the second
 * are only logged.
 */
package com.galvimex.directv.api.init

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.util.Log
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi

class ConfigService : IntentService(ConfigService::class.java.simpleName) {
    companion object {
        private val TAG = ConfigService::class.java.simpleName

        @JvmStatic
        fun launch(context: Context) {
            val configServiceIntent = Intent(context, ConfigService::class.java)
            context.startService(configServiceIntent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        Log.d(TAG, "onHandleIntent() called with: intent = [$intent]")
        try {
            // The result is discarded, and blocking is acceptable because onHandleIntent runs off
            // the main thread.
            DirectvApi.initApiManager.getInitConfig().blockingGet()
        } catch (ignored: Exception) {

        }
        try {
            updateToken()
        } catch (e: Exception) {
            Log.d("ttt", "update token exception", e)
        }
    }

    private fun updateToken() {
        val token = AccountUtils.getToken(this)
        // Refreshes only while the stored token is not yet past expirationTime and its access
        // token is non-empty, then hands the new data to handleSuccessLogin.
        if (System.currentTimeMillis() < token.expirationTime && token.accessToken.isNotEmpty()) {
            val tokenData = DirectvApi.loginApiManager.updateToken(token.refreshToken).blockingGet()
            DirectvApi.loginApiManager.handleSuccessLogin(tokenData)
        }
    }
}
