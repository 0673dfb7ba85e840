/*
 * Lists the social providers offered in the web login. Each pairs a LoginType, whose redirectUri
 * becomes redirect_uri, with the service name LoginWebFragment sends as the service query
 * parameter.
 */
package com.galvimex.directv.ui.login.pages

import com.galvimex.directv.api.forgerock.ForgeRockApiManager.LoginType

enum class LoginWebType(val forgeRockLoginType: LoginType, val apiService: String) {
    GOOGLE(forgeRockLoginType = LoginType.GOOGLE, apiService = "googleTree"),
    FACEBOOK(forgeRockLoginType = LoginType.FACEBOOK, apiService = "facebookTree"),
    APPLE(forgeRockLoginType = LoginType.APPLE, apiService = "Apple")
}
