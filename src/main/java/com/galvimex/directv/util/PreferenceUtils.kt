/*
 * Persists app settings, session data and favourites in the default SharedPreferences and exposes
 * them through a single object. init must run first, since every accessor reads the lateinit prefs
 * field. Init config is kept as Gson JSON and cached in memory after the first successful parse.
 * The notification setters also push the new state to OneSignal, and the favourite sport ids are
 * stored as a string set that can be observed as LiveData.
 */
package com.galvimex.directv.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.galvimex.directv.account.AccountStatusResponse
import com.galvimex.directv.api.forgerock.ForgeRockApiManager.LoginType
import com.galvimex.directv.api.perform.PerformApiManager
import com.galvimex.directv.model.init.InitConfig
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.util.sharedprefs.SharedPreferenceLiveData
import com.galvimex.directv.util.sharedprefs.stringSetLiveData
import com.onesignal.OneSignal

object PreferenceUtils {

    private const val IS_FIRST_START = "is_first_start"
    private const val PREF_INIT_CONFIG = "pref_init_config"
    private const val PREF_ID_MAP_CONFIG = "pref_id_map_config"

    private const val KEY_COUNTRY_CODE = "key_country_code"

    private const val KEY_LAST_LAUNCH = "pref_key_last_launch"
    private const val KEY_LAUNCH_COUNT = "pref_key_launch_count"
    private const val VISITOR = "pref_key_visitor_id"

    private const val KEY_REMEMBER_LOGIN = "key_remember_login"

    private const val KEY_ALLOW_NOTIFICATIONS = "key_allow_notifications"
    private const val KEY_ALLOW_NOTIFICATIONS_FOR_MATCHES = "key_allow_notifications_for_matches"

    private const val KEY_USER_STATUS = "key_user_status"
    private const val KEY_FAVORITES_ID_LIST = "key_favorites_id_list"

    private const val PARAM_FIRST_LOGIN = "param_first_login"
    private const val PARAM_LOGIN_TYPE = "param_login_type"

    /**
     * Assigned only in init; any accessor called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    private val GSON = PerformApiManager.GSON

    /**
     * On the very first start, both notification flags are switched on, which also enables them in
     * OneSignal, and then the first-start marker is cleared. Later starts leave the stored choices
     * alone, and the getters fall back to false.
     */
    fun init(context: Context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val isFirstStart = prefs.getBoolean(IS_FIRST_START, true)
        if (isFirstStart) {
            setNotificationsAllowed(isFirstStart)
            setNotificationsForMatchesAllowed(isFirstStart)
            prefs.edit()
                .putBoolean(IS_FIRST_START, false)
                .apply()
        }
    }

    /**
     * In-memory copy of the stored config, filled lazily by getInitConfig and replaced by
     * setInitConfig.
     */
    private var initConfig: InitConfig? = null
    /**
     * A parse failure is swallowed and leaves the cache null, so the next call tries to parse
     * again. A missing key also yields null, because Gson returns null for null input.
     */
    fun getInitConfig(): InitConfig? {
        if (initConfig == null) {
            try {
                initConfig =
                    GSON.fromJson(prefs.getString(PREF_INIT_CONFIG, null), InitConfig::class.java)
            } catch (exception: Exception) {
            }
        }
        return initConfig
    }

    /**
     * A null value is written as the JSON text "null", which reads back as null.
     */
    fun setInitConfig(value: InitConfig?) {
        initConfig = value
        prefs.edit()
            .putString(PREF_INIT_CONFIG, GSON.toJson(value))
            .apply()
    }

    fun saveCountryCode(code: String?) {
        prefs.edit().putString(KEY_COUNTRY_CODE, code).apply()
    }

    fun getCountryCode(): String {
        // The country held by LoginUtils takes precedence over the stored code. An empty string is
        // returned when neither is set.
        return LoginUtils.country ?: prefs.getString(KEY_COUNTRY_CODE, "") ?: ""
    }

    fun setRememberLogin(isRemember: Boolean) {
        prefs.edit().putBoolean(KEY_REMEMBER_LOGIN, isRemember).apply()
    }

    fun isRememberLogin() = prefs.getBoolean(KEY_REMEMBER_LOGIN, false)

    fun setNotificationsAllowed(allowed: Boolean) {
        // OneSignal is updated before the flag is written, so push delivery follows the argument
        // even if the write is still pending.
        OneSignal.disablePush(!allowed)
        prefs.edit().putBoolean(KEY_ALLOW_NOTIFICATIONS, allowed).apply()
    }

    fun isNotificationsAllowed(): Boolean {
        return prefs.getBoolean(KEY_ALLOW_NOTIFICATIONS, false)
    }

    fun setNotificationsForMatchesAllowed(allowed: Boolean) {
        OneSignalUtils.enableAllAlertMatchNotifications(allowed)
        prefs.edit().putBoolean(KEY_ALLOW_NOTIFICATIONS_FOR_MATCHES, allowed).apply()
    }

    fun isNotificationsForMatchesAllowed(): Boolean {
        return prefs.getBoolean(KEY_ALLOW_NOTIFICATIONS_FOR_MATCHES, false)
    }

    fun saveUserStatus(response: AccountStatusResponse?) {
        prefs.edit().putString(KEY_USER_STATUS, Gson().toJson(response)).apply()
    }

    /**
     * Removes the status, the JWT and the country code together. The SSO token, login type and
     * remember-login flag stay.
     */
    fun clearUserStatus() {
        prefs.edit {
            remove(KEY_USER_STATUS)
            remove(PREF_JWT_TOKEN)
            remove(KEY_COUNTRY_CODE)
        }
    }

    /**
     * Uses a new Gson instance rather than the shared GSON used for the init config.
     */
    @Deprecated("use info from jwt token")
    fun getUserStatus(): AccountStatusResponse? {
        val statusJson = prefs.getString(KEY_USER_STATUS, "")
        return Gson().fromJson(statusJson, AccountStatusResponse::class.java)
    }

    /**
     * The stored set is copied into a mutable set because the instance returned by getStringSet
     * must not be modified in place. The set is written back even when the id was already present,
     * and the method returns false in that case.
     */
    fun addItemInFavorites(sportItem: SportItem): Boolean {
        val ids = prefs.getStringSet(KEY_FAVORITES_ID_LIST, emptySet())!!.toMutableSet()
        val result = ids.add(sportItem.id)
        prefs.edit().putStringSet(KEY_FAVORITES_ID_LIST, ids).apply()
        return result
    }

    /**
     * Returns false when the id was not stored, but still rewrites the set.
     */
    fun removeItemFromFavorites(sportItem: SportItem): Boolean {
        val ids = prefs.getStringSet(KEY_FAVORITES_ID_LIST, emptySet())!!.toMutableSet()
        val result = ids.remove(sportItem.id)
        prefs.edit().putStringSet(KEY_FAVORITES_ID_LIST, ids).apply()
        return result
    }

    fun isItemInFavorites(sportItem: SportItem): Boolean {
        val ids = prefs.getStringSet(KEY_FAVORITES_ID_LIST, emptySet())
        return ids?.contains(sportItem.id) ?: false
    }

    fun getFavoritesIds(): Set<String> {
        return prefs.getStringSet(KEY_FAVORITES_ID_LIST, emptySet())!!
    }

    fun getFavoritesLiveData(): SharedPreferenceLiveData<Set<String>> {
        return prefs.stringSetLiveData(KEY_FAVORITES_ID_LIST, emptySet())
    }

    fun getLaunchCount(): Int {
        return prefs.getInt(KEY_LAUNCH_COUNT, 0)
    }

    fun setLaunchCount(count: Int) {
        prefs.edit().putInt(KEY_LAUNCH_COUNT, count).apply()
    }

    fun getLastLaunchTime(): Long {
        // With no stored value, it returns the current time, so the elapsed time since the last
        // launch reads as about zero.
        return prefs.getLong(KEY_LAST_LAUNCH, System.currentTimeMillis())
    }

    fun setLastLaunchTime(time: Long) {
        prefs.edit().putLong(KEY_LAST_LAUNCH, time).apply()
    }

    fun getVisitorId(): String? {
        return prefs.getString(VISITOR, null)
    }

    fun setVisitorId(id: String) {
        prefs.edit().putString(VISITOR, id).apply()
    }

    fun getWasLogin(): Boolean {
        return prefs.getBoolean(PARAM_FIRST_LOGIN, false)
    }

    fun setWasLogin(value: Boolean) {
        prefs.edit().putBoolean(PARAM_FIRST_LOGIN, value).apply()
    }

    /**
     * These are compile-time constants, so clearUserStatus can use PREF_JWT_TOKEN even though it
     * is declared above this point.
     */
    private const val PREF_AUTH_SSO_TOKEN = "pref_auth_sso_token"
    private const val PREF_JWT_TOKEN = "pref_jwt_token"

    fun getAuthSsoToken(): String? {
        return prefs.getString(PREF_AUTH_SSO_TOKEN, null)
    }

    fun setAuthSsoToken(value: String?) {
        prefs.edit().putString(PREF_AUTH_SSO_TOKEN, value).apply()
    }

    fun getJwtToken(): String? {
        return prefs.getString(PREF_JWT_TOKEN, null)
    }

    fun setJwtToken(value: String?) {
        // The edit block applies asynchronously, like the apply calls elsewhere.
        prefs.edit {
            putString(PREF_JWT_TOKEN, value)
        }
    }

    /**
     * The stored ordinal indexes LoginType.values(). The default 0 selects the first constant,
     * reordering the enum changes what saved values mean, and an out-of-range ordinal throws.
     */
    fun getLoginType(): LoginType {
        return LoginType.values()[prefs.getInt(PARAM_LOGIN_TYPE, 0)]
    }

    fun setLoginType(value: LoginType) {
        prefs.edit {
            putInt(PARAM_LOGIN_TYPE, value.ordinal)
        }
    }
}
