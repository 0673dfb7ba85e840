/*
 * Gson model of a login token reply, mapping snake_case JSON fields like access_token,
 * refresh_token and expires_in onto properties.
 */
package com.galvimex.directv.account

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("id_token")
    val idToken: String?
)
