/*
 * Gson model of a login answer; realm, success URL and token id stay null when absent.
 */
package com.galvimex.directv.api.forgerock.model

import com.google.gson.annotations.SerializedName

class ForgeRockLoginResponse {

    @SerializedName("realm")
    val realm: String? = null

    @SerializedName("successUrl")
    val successUrl: String? = null;

    @SerializedName("tokenId")
    val tokenId: String? = null;
}
