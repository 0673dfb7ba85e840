/*
 * Builds a Retrofit client for the goodies endpoint and exposes a getGoodies that strips
 * DummyGoody entries from each row. The shared GSON registers GoodiesDeserializer for Goody, so
 * parsed items can include DummyGoody instances. The map step then removes them, and rows without
 * any pass through unchanged.
 */
package com.galvimex.directv.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galvimex.services.api.fotofan.FotoFanApi
import com.galvimex.services.api.fotofan.parser.GoodiesDeserializer
import com.galvimex.services.models.fotofan.DummyGoody
import com.galvimex.services.models.fotofan.GoodiesRow
import com.galvimex.services.models.fotofan.Goody
import com.galvimex.curl.NetcoCurlInterceptor
import com.galvimex.directv.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class FotofanApiMAnager(val context: Context) : FotoFanApi {
    companion object {
        val GSON: Gson = GsonBuilder()
            .registerTypeAdapter(Goody::class.java, GoodiesDeserializer())
            .create()
    }

    /**
     * Created on first access, so the host string resource and the HTTP client are only set up
     * then.
     */
    val fotofanService: FotoFanApiService by lazy {
        createFotofanService()
    }

    private fun createFotofanService(): FotoFanApiService {
        val logging = NetcoCurlInterceptor.Builder()
            .enableBaseLogging(false)
            .enableResponseBody(false)
            .build()

        val httpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
        // The base URL comes from a string resource, and GOODIES_URL is resolved against it. The
        // call adapter subscribes every call on the io scheduler, so callers get results off that
        // scheduler unless they observe elsewhere.
        val build = Retrofit.Builder().baseUrl(context.getString(R.string.fotofan_goodies_host))
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .client(httpClient.build()).build().create(FotoFanApiService::class.java)

        return build
    }

    override fun getGoodies(): Single<List<GoodiesRow>> = fotofanService.getGoodies()
        .map { rows ->
            rows.map {
                // A copy is made only when a row holds at least one DummyGoody. For example, items
                // [A, Dummy, B] become [A, B], while [A, B] keeps the same row object.
                val hasDummyGoody = it.items.any { it is DummyGoody }
                if (hasDummyGoody) {
                    it.copy(items = it.items.filter { it !is DummyGoody })
                } else {
                    it
                }
            }
        }

}
