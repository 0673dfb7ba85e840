/*
 * Gson model holding one redirect URI for each sign-in method: email, Google, Facebook and Apple.
 * Each stays null when its key is absent.
 */
package com.galvimex.directv.model.init.login

import com.google.gson.annotations.SerializedName

class LoginRedirectUri {

    @SerializedName("email")
    val email: String? = null

    @SerializedName("google")
    val google: String? = null

    @SerializedName("facebook")
    val facebook: String? = null

    @SerializedName("apple")
    val apple: String? = null
}
