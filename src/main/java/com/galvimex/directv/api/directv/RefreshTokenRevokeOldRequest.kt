/*
 * Gson request body carrying an expired and a current access token under snake_case JSON keys.
 */
package com.galvimex.directv.api.directv

import com.google.gson.annotations.SerializedName

class RefreshTokenRevokeOldRequest(
        @SerializedName("expired_access_token")
        val expiredAccessToken: String,
        @SerializedName("current_access_token")
        val currentAccessToken: String
)
