/*
 * Exposes an Android account authenticator as a bound service so the system AccountManager can
 * reach this app's account type. The authenticator is built on first use and its binder is
 * returned from onBind. Six of its eight callbacks return null, so confirming credentials, editing
 * properties, issuing tokens and feature checks are not handled here. Adding an account sends the
 * system the app's launch intent, and removal is always permitted.
 */
package com.galvimex.directv.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

class AccountService : Service() {

    /**
     * Built lazily, on the first bind rather than while the service object is being constructed.
     */
    private val authenticator by lazy {
        AccountAuthenticator(this)
    }

    override fun onBind(intent: Intent?): IBinder = authenticator.iBinder

    /**
     * Inner so it can read the service's packageManager and packageName.
     */
    private inner class AccountAuthenticator constructor(context: Context) : AbstractAccountAuthenticator(context) {
        override fun confirmCredentials(
            response: AccountAuthenticatorResponse,
            account: Account,
            options: Bundle
        ): Bundle? = null

        override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? = null

        override fun addAccount(
            response: AccountAuthenticatorResponse,
            accountType: String,
            authTokenType: String,
            requiredFeatures: Array<String>,
            options: Bundle
        ): Bundle {
            // Hand back the app's launch intent so the user signs in through the app itself
            return Bundle().apply {
                // "intent" is the key AccountManager reads to start an activity;
                // getLaunchIntentForPackage can yield null when the package has no launcher entry.
                putParcelable("intent", packageManager.getLaunchIntentForPackage(packageName))
            }
        }

        override fun getAuthToken(
            response: AccountAuthenticatorResponse,
            account: Account,
            authTokenType: String,
            options: Bundle
        ): Bundle? = null

        override fun getAuthTokenLabel(authTokenType: String): String? = null

        override fun updateCredentials(
            response: AccountAuthenticatorResponse,
            account: Account,
            authTokenType: String,
            options: Bundle
        ): Bundle? = null

        override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle? {
            return null
        }

        /**
         * Answering KEY_BOOLEAN_RESULT true lets the system remove any account of this type
         * without asking the app.
         */
        override fun getAccountRemovalAllowed(response: AccountAuthenticatorResponse, account: Account): Bundle? {
            val result = Bundle()
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
            return result
        }
    }
}
