/*
 * Keeps the three DTVS strings private and exposes them only through getChannel, which picks one
 * by Type; the exhaustive when needs a branch for each Type value.
 */
package com.galvimex.directv.model.init.envivo

import com.google.gson.annotations.SerializedName

data class Channels(@SerializedName("DTVS1") private val dtvs1: String?,
                    @SerializedName("DTVS2") private val dtvs2: String?,
                    @SerializedName("DTVS3") private val dtvs3: String?) {

    fun getChannel(type: Type): String? = when (type) {
        Type.DTVS1 -> dtvs1
        Type.DTVS2 -> dtvs2
        Type.DTVS3 -> dtvs3
    }

    enum class Type {
        DTVS1,
        DTVS2,
        DTVS3
    }
}
