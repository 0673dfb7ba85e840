/*
 * Holds the app-wide API entry points. init prepares preferences and stores the application
 * context. Each manager is built lazily from that context on first access and then reused, so init
 * must run before any manager is touched.
 */
package com.galvimex.directv.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galvimex.directv.api.directv.DirectvApiManager
import com.galvimex.directv.api.envivo.EnVivoApiManager
import com.galvimex.directv.api.forgerock.ForgeRockApiManager
import com.galvimex.directv.api.init.InitApiManager
import com.galvimex.directv.api.login.LoginManager
import com.galvimex.directv.api.perform.FakePerformApiManager
import com.galvimex.directv.api.perform.PerformApiManager
import com.galvimex.directv.api.stats.StatsApiManager
import com.galvimex.directv.model.init.InitConfig
import com.galvimex.directv.util.PreferenceUtils

object DirectvApi {

    const val GALVIMEX = "http://vendor.example/"

    /**
     * Set only by init, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    val GSON: Gson = GsonBuilder().create()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * instance.
     */
    val loginApiManager: LoginManager by lazy {
        LoginManager(context)
    }

    val forgeRockApiManager: ForgeRockApiManager by lazy {
        ForgeRockApiManager(context)
    }

    val initApiManager: InitApiManager by lazy {
        InitApiManager(context)
    }

    val directvApiManager: DirectvApiManager by lazy {
        DirectvApiManager(context)
    }

    val performApiManager: PerformApiManager by lazy {
        PerformApiManager(context)
    }
    val fakePerformApiManager: FakePerformApiManager by lazy {
        FakePerformApiManager(context)
    }

    val enVivoApiManager: EnVivoApiManager by lazy {
        EnVivoApiManager(context)
    }

    val statsApiMAnager: StatsApiManager by lazy {
        StatsApiManager(context)
    }


    /**
     * Read from preferences on every access. When nothing is stored, a fresh default InitConfig is
     * returned each time, and changes to it are not written back by this getter.
     */
    val config: InitConfig
        get() = PreferenceUtils.getInitConfig() ?: InitConfig()

    fun init(context: Context) {
        // Preferences are prepared first. The application context is kept rather than the
        // caller's, so this long-lived object does not hold on to an activity.
        PreferenceUtils.init(context)
        this.context = context.applicationContext
    }
}
