/*
 * Builds the StatsApiService client from a base URL and the caller's OkHttpClient, parsing
 * responses with Gson. Each returned Single subscribes on the given scheduler, the IO scheduler by
 * default, so callers need no subscribeOn.
 */
package com.synedor.stats.util

import com.synedor.stats.service.StatsApiService

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object StatsFactory {

    fun createApiService(baseUrl: String, okHttpClient: OkHttpClient, scheduler: Scheduler = Schedulers.io(), converterFactory: GsonConverterFactory = GsonConverterFactory.create())
            : StatsApiService {
        // Retrofit requires baseUrl to end with a slash, and the service's relative paths are
        // resolved against it.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                .build()
                .create(StatsApiService::class.java)

    }
}
