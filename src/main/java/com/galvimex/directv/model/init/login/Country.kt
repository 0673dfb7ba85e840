/*
 * Holds one country entry that Gson parses from configuration: its code, a hidden flag,
 * placeholder texts for the password and email inputs, and its registration, forgot-password and
 * subscription links. Each field stays null when its key is missing from the JSON.
 */
package com.galvimex.directv.model.init.login

import com.google.gson.annotations.SerializedName

class Country {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("code")
    val code: String? = null

    @SerializedName("is_hidden")
    val isHidden: Boolean? = null

    @SerializedName("placeholders")
    val placeholders: PlaceHolders? = null

    @SerializedName("urls")
    val urls: Urls? = null

    class PlaceHolders {

        @SerializedName("password")
        val password: String? = null

        @SerializedName("email")
        val email: String? = null
    }

    class Urls {

        @SerializedName("registration")
        val registration: String? = null

        @SerializedName("forgot_pass")
        val forgotPassword: String? = null

        @SerializedName("subscription")
        val subscription: String? = null
    }

    companion object {

        const val COLOMBIA_COUNTRY_CODE = "CO"
    }
}
