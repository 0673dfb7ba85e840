/*
 * Builds one Retrofit service per API object the first time retrofitService is read. Subclasses
 * add interceptors through onCreateInterceptors, logging is appended after them, and the settings
 * supply the base URL and Gson instance. Calls made through the service run on the RxJava io
 * scheduler.
 */
package com.galvimex.services.api

import com.galvimex.services.api.event.EventManager

import io.reactivex.schedulers.Schedulers

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class AbstractRetrofitAPI<SERVICE, SETTINGS : RetrofitAPISettings>(
    internal val settings: SETTINGS,
    protected val eventManager: EventManager,
    private val serviceClass: Class<SERVICE>
) {

    /**
     * Hook for subclasses. Its interceptors are added in list order ahead of logging, so the
     * default empty list leaves logging as the only interceptor.
     */
    protected open fun onCreateInterceptors(): List<Interceptor> = emptyList()

    protected open fun createRetrofitService(): SERVICE {
        val httpClientBuilder = OkHttpClient.Builder()

        onCreateInterceptors().forEach {
            httpClientBuilder.addInterceptor(it)
        }

        // Added after the subclass interceptors, so the logged request is the one actually sent;
        // BASIC level logs only request lines and response codes, without headers or bodies.
        httpClientBuilder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })

        // Retrofit rejects a base URL whose path does not end in a slash. createWithScheduler
        // makes each returned Single or Observable subscribe on Schedulers.io() unless the caller
        // chooses another scheduler.
        return Retrofit.Builder()
            .baseUrl(settings.baseUrl)
            .client(httpClientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(settings.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build().create(serviceClass)
    }

    /**
     * Lazy so that the overridable build, and the hook it calls, run only after subclass
     * construction has finished. Kotlin's default lazy is synchronized, so concurrent first reads
     * still build only one service.
     */
    protected val retrofitService: SERVICE by lazy { createRetrofitService() }
}
