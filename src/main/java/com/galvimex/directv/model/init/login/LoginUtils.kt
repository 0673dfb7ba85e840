/*
 * Reads facts about the signed-in user from the JWT stored in preferences, and decodes the token
 * again on every property read. Every claim getter goes through getClaim, which gives null when no
 * token is stored or decoding fails, so callers get missing values instead of exceptions. Two
 * helpers open fixed web pages in an external viewer.
 */
package com.galvimex.directv.model.init.login

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.auth0.android.jwt.JWT
import com.galvimex.directv.util.PreferenceUtils

import java.util.Locale

object LoginUtils {

    val loginClaim: String?
        get() = getClaim("businessUnit")

    val loginType: LoginType
        get() {
            val type = loginClaim.orEmpty()
            // The checks run in order, so a claim that contains both "OTT" and "DTH" yields OTT. A
            // missing claim becomes empty and falls through to GUEST.
            return when {
                type.contains("OTT", true) -> LoginType.OTT
                type.contains("DTH", true) -> LoginType.USER
                type.contains("SOCIAL", true) -> LoginType.SOCIAL
                else -> LoginType.GUEST
            }
        }

    /**
     * Only checks that a token is stored; its expiry and validity are not examined.
     */
    val isLoggedIn: Boolean
        get() = !PreferenceUtils.getJwtToken().isNullOrEmpty()

    val name: String?
        get() = getClaim("name")

    /**
     * Either condition alone marks the login as incorrect; both comparisons are exact and
     * case-sensitive.
     */
    val isIncorrectLogin: Boolean
        get() = getClaim("customerStatusMessage") == "1002" ||
                getClaim("ibsAccountStatus") == "CANCELED"

    val customerId: String?
        get() = getClaim("customerId")

    /**
     * ibsAccountStatus is checked first and customerStatus second; each is compared with "Active"
     * ignoring case, so "ACTIVE" also counts.
     */
    val isActive: Boolean
        get() = when {
            ACTIVE.equals(getClaim("ibsAccountStatus"), true) -> true
            ACTIVE.equals(getClaim("customerStatus"), true) -> true
            else -> false
        }

    val email: String?
        get() = getClaim("sub")

    /**
     * Uppercased with the English locale so the result does not depend on the device locale; a
     * blank claim becomes null.
     */
    val country: String?
        get() = getClaim("iso2Code")
            ?.toUpperCase(Locale.ENGLISH)
            ?.takeUnless { it.isBlank() }

    fun openDirectvGo(context: Context) {
        // Exceptions, such as having no app that can handle the link, are swallowed, so the call
        // then simply does nothing.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.streaming-service.example/?utm_source=SPORTSAPP&utm_medium=fremium&utm_campaign=probar_boton")
                )
            )
        } catch (ignored: Exception) {
        }
    }

    fun openInactiveUserPage(context: Context) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tv-provider.example/account")
                )
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * JWT construction throws on a malformed token, which the catch turns into null; asString
     * gives null when the claim is absent.
     */
    private fun getClaim(name: String) = PreferenceUtils.getJwtToken()
        ?.let {
            try {
                JWT(it).getClaim(name).asString()
            } catch (ignored: Exception) {
                null
            }
        }

    private const val ACTIVE = "Active"
}
