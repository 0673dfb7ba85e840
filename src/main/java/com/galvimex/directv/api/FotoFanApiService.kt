/*
 * Declares a Retrofit endpoint that fetches goodies rows as an RxJava Single from a fixed relative
 * JSON path.
 */
package com.galvimex.directv.api

import com.galvimex.services.models.fotofan.GoodiesRow
import io.reactivex.Single
import retrofit2.http.GET

private const val GOODIES_URL: String =
    "static-production.galvimex.com/directv/init/directv_goodies.json"

interface FotoFanApiService {

    @GET(GOODIES_URL)
    fun getGoodies(): Single<List<GoodiesRow>>

}
