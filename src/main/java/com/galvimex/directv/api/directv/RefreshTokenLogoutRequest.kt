package com.galvimex.directv.api.directv

import com.google.gson.annotations.SerializedName

/**
 * Body of the logout call: the refresh token to revoke, sent as JSON under "refresh_token".
 */
class RefreshTokenLogoutRequest(
        @SerializedName("refresh_token")
        val refreshToken: String
)
