/*
 * Holds the base URL and Gson instance that AbstractRetrofitAPI uses to build its Retrofit
 * service.
 */
package com.galvimex.services.api

import com.google.gson.Gson

open class RetrofitAPISettings(
    val baseUrl: String,
    val gson: Gson
)
