/*
 * Adds the TokenProvider that authenticated APIs pass to ServiceAuthInterceptor to the base
 * settings.
 */
package com.galvimex.services.api

import com.google.gson.Gson

open class RetrofitAuthAPISettings(
    baseUrl: String,
    gson: Gson,
    val tokenProvider: TokenProvider
) : RetrofitAPISettings(baseUrl, gson)
