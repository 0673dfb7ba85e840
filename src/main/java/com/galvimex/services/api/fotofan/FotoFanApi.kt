/*
 * Declares one call that emits the goodies once, as a list of rows, through an RxJava Single.
 */
package com.galvimex.services.api.fotofan

import com.galvimex.services.models.fotofan.GoodiesRow
import io.reactivex.Single

interface FotoFanApi {
    fun getGoodies(): Single<List<GoodiesRow>>
}
