/*
 * Loads the app's startup configuration, preferring the remote copy, then the one stored in
 * preferences, then the bundled asset. getInitConfig fetches the configured URL as raw text,
 * parses it with the shared Gson and, on any failure, falls back; whatever it yields is written
 * back to preferences and kept in initConfig. getLocalConfig never touches the network, and
 * loadAssetsConfig is the last resort for both.
 */
package com.galvimex.directv.api.init

import android.content.Context
import android.util.Log
import com.galvimex.curl.NetcoCurlInterceptor
import com.galvimex.directv.R
import com.galvimex.directv.api.perform.PerformApiManager
import com.galvimex.directv.model.init.InitConfig
import com.galvimex.directv.util.PreferenceUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.InputStreamReader

class InitApiManager(private val context: Context) {

    companion object {
        private const val ID_MAPPER_URL =
            "https://storage.example/static/ids_mapping.json"
        private const val LOCAL_INIT_FILE = "init_config.json"
        private const val TAG = "InitApiManager"
    }

    private val initService: InitService by lazy {
        val curlInterceptor = NetcoCurlInterceptor.Builder()
            .enableBaseLogging(false)
            .build()
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(curlInterceptor)
            .build()
        Retrofit.Builder()
            .baseUrl("http://api.example/")
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(InitService::class.java)
    }

    /**
     * Set by getInitConfig after each successful delivery and null until then.
     */
    private var initConfig: InitConfig? = null

    fun getInitConfig(): Single<InitConfig> {
        return initService.getUrlContent(context.getString(R.string.init_url))
            .map { PerformApiManager.GSON.fromJson(it, InitConfig::class.java) }
            .onErrorResumeNext {
                // Fall back to the stored config, then to the bundled asset
                Log.d(TAG, "getInitConfig() remote config not loaded")
                // Catches both network and parse errors, since the Gson map runs upstream of this
                // handler.
                val config = PreferenceUtils.getInitConfig()
                if (config != null) {
                    Single.just(config)
                } else {
                    Single.just(loadAssetsConfig())
                }
            }
            .map {
                // Runs for remote and fallback configs alike, so a fetched config replaces the
                // stored one and a fallback is stored again.
                PreferenceUtils.setInitConfig(it)
                it
            }
            .doOnSuccess {
                initConfig = it
            }
    }

    /**
     * A stored config is returned at once; only the asset read waits for subscription, and its
     * result is then persisted so later calls find it in preferences.
     */
    fun getLocalConfig(): Single<InitConfig> {
        val local = PreferenceUtils.getInitConfig()
        if (local != null) {
            return Single.just(local)
        }

        return Single.defer {
            Single.just(loadAssetsConfig())
        }.map {
            PreferenceUtils.setInitConfig(it)
            it
        }
    }

    /**
     * Any failure while opening or parsing the asset ends in an empty InitConfig() instead of an
     * error.
     */
    private fun loadAssetsConfig(): InitConfig {
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(context.assets.open(LOCAL_INIT_FILE))
            return PerformApiManager.GSON.fromJson(reader, InitConfig::class.java)

        } catch (exc: Exception) {

        } finally {
            // Closing runs whether or not parsing succeeded, and a failed close is swallowed so it
            // cannot replace the returned value.
            reader?.let {
                try {
                    it.close()
                } catch (ignored: Exception) {
                }
            }
        }
        return InitConfig()
    }
}
