/*
 * Gson model of an account record: ID, first and last name, and a numeric status, each nullable.
 */
package com.galvimex.directv.account

import com.google.gson.annotations.SerializedName

data class AccountDetails(
    @SerializedName("accountID")
    var accountID: Int?,
    @SerializedName("firstName")
    var firstName: String?,
    @SerializedName("lastName")
    var lastName: String?,
    @SerializedName("status")
    var status: Int?
)
