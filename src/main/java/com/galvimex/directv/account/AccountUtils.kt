/*
 * Keeps one account of the app's own type in the Android AccountManager and stores login tokens,
 * credentials and a link token as user data on it. Methods locate that account by type each time
 * and use the first match, so callers never hold an Account. saveTokenFromLogin creates the
 * account when absent, while the other setters silently do nothing without one, so an account must
 * exist before they are used. getToken reads everything back into a TokenEntity, falling back to
 * empty strings and expiry 0, which isValid treats as expired.
 */
package com.galvimex.directv.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.galvimex.directv.R
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.calendar.CalendarUtils

object AccountUtils {

    private val TAG = AccountUtils::class.java.simpleName

    private const val KEY_LOGIN = "key_login"

    private const val KEY_TOKEN_DEEP_LINK = "key_token_deep_link"
    private const val KEY_TOKEN_ACCESS = "key_token_access"
    private const val KEY_TOKEN_REFRESH = "key_token_refresh"
    private const val KEY_TOKEN_EXPIRATION = "key_token_expiration"

    /**
     * Extra flags handed to the new account as user data, both stored as the text "false".
     */
    private const val KEY_CANT_REMOVE_ACCOUNT = "cantRemoveAccount"
    private const val KEY_MULTIPLE_LOGIN_ALLOWED = "multipleLoginAllowed"

    /**
     * The returned Bundle holds the account name, type and both flags on success, or only
     * KEY_ERROR_MESSAGE when an account of this type exists or the add fails. The same Bundle
     * doubles as the account's initial user data.
     */
    fun addAccount(context: Context): Bundle {
        Log.d(TAG, "addAccount() called")
        val result = Bundle()
        if (isAccountExist(context)) {
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "Account is already added")
            return result
        }
        val name = getAccountName(context)
        val type = getAccountType(context)
        result.putString(AccountManager.KEY_ACCOUNT_NAME, name)
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, type)
        result.putString(KEY_CANT_REMOVE_ACCOUNT, "false")
        result.putString(KEY_MULTIPLE_LOGIN_ALLOWED, "false")
        val account = Account(name, type)
        val authAdded = AccountManager.get(context).addAccountExplicitly(account, null, result)
        if (!authAdded) {
            // Cleared so callers see only the error, not a name and type that were never stored.
            result.clear()
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "Can't add the account")
        }
        Log.d(TAG, "addAccount() account created")
        return result
    }

    fun isAccountExist(context: Context): Boolean {
        val type = getAccountType(context)
        val accounts = AccountManager.get(context).getAccountsByType(type)
        return accounts.size != 0
    }

    /**
     * Removes every account of the given type, this app's by default. Removal is asynchronous with
     * no callback, so accounts can still be listed right after this returns.
     */
    fun removeAccountByType(context: Context, accType: String = getAccountType(context)) {
        val accounts = AccountManager.get(context).getAccountsByType(accType)
        accounts.forEach {
            // The overload taking an Activity exists from API 22; earlier releases only have the
            // deprecated three-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                AccountManager.get(context).removeAccount(it, null, null, null)
            } else {
                @Suppress("DEPRECATION")
                AccountManager.get(context).removeAccount(it, null, null)
            }
        }
    }

    fun getCurrentAccount(context: Context): Account? {
        val type = getAccountType(context)
        val accounts = AccountManager.get(context).getAccountsByType(type)
        // With several accounts of this type only the first is ever used.
        return if (accounts.isNotEmpty()) accounts[0] else null
    }

    fun getAccountType(context: Context): String = context.getString(R.string.account_type)

    fun getAccountName(context: Context): String = context.getString(R.string.account_name)

    /**
     * Overwrites all token fields and clears the link token. If the account cannot be created the
     * tokens are dropped without an error. Expiry is stored as decimal text, so 5000 becomes
     * "5000".
     */
    fun saveTokenFromLogin(context: Context, tokenEntity: TokenEntity) {
        var account = getCurrentAccount(context)
        if (account == null) {
            addAccount(context)
            account = getCurrentAccount(context) ?: return
        }
        val accountManager = AccountManager.get(context)
        // Emptied so a link token from an earlier session is not read back after a fresh login.
        accountManager.setUserData(account, KEY_TOKEN_DEEP_LINK, "")
        accountManager.setUserData(account, KEY_TOKEN_ACCESS, tokenEntity.accessToken)
        accountManager.setUserData(account, KEY_TOKEN_REFRESH, tokenEntity.refreshToken)
        accountManager.setUserData(account, KEY_TOKEN_EXPIRATION, tokenEntity.expirationTime.toString())
    }

    /**
     * Keeps a token that came with an account link; nothing is kept while no account exists.
     */
    fun saveTokenDeepLink(context: Context, token: String) {
        val account = getCurrentAccount(context) ?: return
        AccountManager.get(context).setUserData(account, KEY_TOKEN_DEEP_LINK, token)
    }

    /**
     * Never returns null. With no account, missing values or an unparseable expiry the result has
     * empty tokens and expiry 0, so isValid is false.
     */
    fun getToken(context: Context): TokenEntity {
        val account = getCurrentAccount(context)
        val accountManager = AccountManager.get(context)
        var deepLink = ""
        val expirationTime: Long
        val refreshToken: String
        val accessToken: String
        if (account != null) {
            val expiration = accountManager.getUserData(account, KEY_TOKEN_EXPIRATION)
            // A stored value such as "abc" fails toLong and falls back to 0, the same as the "0"
            // written by removeToken.
            expirationTime = if (expiration.isNullOrEmpty()) {
                0
            } else {
                try {
                    expiration.toLong()
                } catch (ex: NumberFormatException) {
                    0
                }
            }
            refreshToken = accountManager.getUserData(account, KEY_TOKEN_REFRESH) ?: ""
            accessToken = accountManager.getUserData(account, KEY_TOKEN_ACCESS) ?: ""
            deepLink = accountManager.getUserData(account, KEY_TOKEN_DEEP_LINK) ?: ""
        } else {
            expirationTime = 0
            refreshToken = ""
            accessToken = ""
        }
        return TokenEntity(expirationTime, refreshToken, accessToken).apply {
            tokenDeepLink = deepLink
        }
    }

    /**
     * Requires an unexpired token and a stored country code equal to countryCode ignoring case, so
     * "AR" matches "ar".
     */
    fun isUserLoggedInInCountry(context: Context, countryCode: String?) =
        getToken(context).isValid() && PreferenceUtils.getCountryCode().equals(countryCode, true)

    /**
     * Clears both tokens and sets expiry to "0" so getToken reports an invalid token. The link
     * token, login and password are kept.
     */
    fun removeToken(context: Context) {
        Log.d(TAG, "removeToken() called")
        val account = getCurrentAccount(context)
        if (account != null) {
            val accountManager = AccountManager.get(context)
            accountManager.setUserData(account, KEY_TOKEN_REFRESH, null)
            accountManager.setUserData(account, KEY_TOKEN_ACCESS, null)
            accountManager.setUserData(account, KEY_TOKEN_EXPIRATION, "0")
            Log.d(TAG, "removeToken() success")
        }
    }

    /**
     * Does nothing when no account exists yet.
     */
    fun saveUserLoginPassword(context: Context, login: String, password: String) {
        val account = getCurrentAccount(context)
        if (account != null) {
            val accountManager = AccountManager.get(context)
            accountManager.setPassword(account, password)
            accountManager.setUserData(account, KEY_LOGIN, login)
        }
    }

    /**
     * Sets the login to an empty string, so getUserLogin then returns "" rather than null.
     */
    fun clearUserLoginPassword(context: Context) {
        val account = getCurrentAccount(context)
        if (account != null) {
            val accountManager = AccountManager.get(context)
            accountManager.clearPassword(account)
            accountManager.setUserData(account, KEY_LOGIN, "")
        }
    }

    /**
     * Null when there is no account or no login was ever stored.
     */
    fun getUserLogin(context: Context): String? {
        val account = getCurrentAccount(context)
        if (account != null) {
            val accountManager = AccountManager.get(context)
            return accountManager.getUserData(account, KEY_LOGIN)
        }
        return null
    }

    fun getUserPassword(context: Context): String? {
        return getCurrentAccount(context)?.let { AccountManager.get(context).getPassword(it) }
    }

    /**
     * The returned Bundle reports only the account step, including "already added". The calendar
     * account is registered only when CalendarUtils finds none, and that step runs even if adding
     * the account failed.
     */
    fun registerCalendarAccount(context: Context): Bundle {
        val result = addAccount(context)
        if (!CalendarUtils.hasCalendarAccount(context)) {
            CalendarUtils.registerCalendarAccount(context)
        }
        return result
    }
}
