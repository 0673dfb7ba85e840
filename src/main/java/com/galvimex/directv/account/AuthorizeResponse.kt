/*
 * Gson authorization reply: optional error text and an access flag defaulting to false.
 */
package com.galvimex.directv.account

import com.google.gson.annotations.SerializedName

class AuthorizeResponse(
    @SerializedName("errorMessage")
    val errorMessage: String? = null,
    @SerializedName("access")
    val access: Boolean = false
)
