/*
 * Gson wrapper that reads the nullable AccountDetails object from a status reply.
 */
package com.galvimex.directv.account

import com.google.gson.annotations.SerializedName

data class AccountStatusResponse (
    @SerializedName("AccountDetails")
    var accountDetails: AccountDetails?
)
