/*
 * Holds one base URL string, null when directv_base_url is absent.
 */
package com.galvimex.directv.model.init.renrovo

import com.google.gson.annotations.SerializedName

class Renrovo {

    @SerializedName("directv_base_url")
    val directvBaseUrl: String? = null
}
