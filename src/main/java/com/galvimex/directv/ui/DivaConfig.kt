/*
 * Parcelable launch settings for the Diva player. The init block writes cs2 = "dtvsportsapp" into
 * csParams on every construction.
 */
package com.galvimex.directv.ui

import android.os.Parcelable
import android.util.Log

import kotlinx.android.parcel.Parcelize

@Parcelize
class DivaConfig(val settingsUrl: String, val videoId: String, val videoType: String, val videoTitle: String,
                 val user: String? = null,
                 val sharedKey: String,
                 val csParams: HashMap<String, String>? = HashMap()) : Parcelable {

    companion object {
        const val DTV_PARAM_NUMBER = 2
        const val DTV_PARAM_VALUE = "dtvsportsapp"
    }

    init {
        addCsParam(DTV_PARAM_NUMBER, DTV_PARAM_VALUE)
    }

    /**
     * Builds the key as "cs" plus the number, so (2, v) writes "cs2". It returns the value it
     * replaced, or null if none was set or csParams is null.
     */
    fun addCsParam(paramNumber: Int, paramValue: String): String? {
        Log.d("ttt", "cs$paramNumber - $paramValue")
        return csParams?.put("cs$paramNumber", paramValue)
    }
}
