/*
 * Gson model of the login configuration: client credentials, redirect URIs for each sign-in
 * method, base URLs and the countries where content is offered. isContentOpenedInYouCountry
 * compares the country code stored in preferences with that country list.
 */
package com.galvimex.directv.model.init.login

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.util.PreferenceUtils

class Login {

    @SerializedName("client_key")
    val clientKey: String? = null

    @SerializedName("client_secret")
    val clientSecret: String? = null

    @SerializedName("redirect_uri")
    val redirectUri: LoginRedirectUri? = null

    @SerializedName("available_countries")
    val availableCountries: List<Country>? = null

    @SerializedName("base_url_forgerock")
    val baseUrlForgerRock: String? = null

    @SerializedName("base_url")
    val baseUrl: String? = null

    /**
     * Defaults to false when the key is absent, because the no-argument constructor runs this
     * initializer.
     */
    @SerializedName("is_hide_social_android")
    val isHideSocial: Boolean = false

    /**
     * Returns true when the stored code matches a listed country's code (ignoring case), equals
     * one of three hard-coded codes, or is null or empty. For example, a stored "co" matches a
     * listed "CO".
     */
    fun isContentOpenedInYouCountry(listAvailableCountry: List<String>? = null): Boolean {
        val countryCodeFromLocal = PreferenceUtils.getCountryCode()
        // Without a configured country list the content is never opened
        val availableCountries = availableCountries ?: return false
        return when {
            // String?.equals is null-tolerant, so a listed country whose code is null matches only
            // when the stored code is also null.
            availableCountries.any { it.code.equals(countryCodeFromLocal, ignoreCase = true) } ||
                    countryCodeFromLocal.equals("BY", true) ||
                    countryCodeFromLocal.equals("US", true) ||
                    countryCodeFromLocal.equals("CA", true) ||
                    TextUtils.isEmpty(countryCodeFromLocal) -> true
            else -> false
        }
    }
}
