/*
 * Stored tokens; valid only while current epoch milliseconds stay below expirationTime.
 */
package com.galvimex.directv.account

class TokenEntity constructor(val expirationTime: Long, val refreshToken: String, val accessToken: String) {
    var tokenDeepLink: String? = null
    fun isValid() = System.currentTimeMillis() < expirationTime
}
