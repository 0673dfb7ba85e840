package com.galvimex.services.api

import com.galvimex.services.api.fotofan.FotoFanApi
import com.galvimex.services.models.fotofan.GoodiesRow
import io.reactivex.Single

/**
 * Entry point of the services APIs. The host app provides the implementations at start-up
 * (e.g. NSSApi.fotoFanApi = FotofanApiMAnager()); until then requests fail, and the goodies
 * picker keeps showing only its local rows.
 */
object NSSApi {
    var fotoFanApi: FotoFanApi = object : FotoFanApi {
        override fun getGoodies(): Single<List<GoodiesRow>> =
            Single.error(IllegalStateException("NSSApi.fotoFanApi has not been set by the app"))
    }
}
