/*
 * Retrofit service that returns the body of any absolute URL as a String.
 */
package com.galvimex.directv.api.init

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface InitService {

    @GET
    fun getUrlContent(@Url url: String): Single<String>
}
