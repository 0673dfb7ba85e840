/*
 * Builds signed access tokens: generateToken(config) joins the ip, start, expiry and acl fields
 * with "~", signs that exact string with HMAC-SHA256 under the hex-decoded key, and appends the
 * signature. The URL overload wraps the result as a query parameter.
 */
package com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v2

import java.net.URLEncoder
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Akamai token v2: "ip=..~st=..~exp=..~acl=..~hmac=.." where hmac is HMAC-SHA256 (hex key) over
 * the preceding fields; the token is added to the URL as queryStringParameter.
 */
object D3AkamaiTokenGenerator {
    private const val DELIMITER = "~"

    /**
     * Form-encodes the value, turns each "+" (a space) into %20, and lowercases every %XX escape.
     * For example, "/a b/" gives "%2fa%20b%2f".
     */
    private fun escape(value: String): String =
            URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("%2A", "*")
                    .let { encoded -> Regex("%[0-9A-F]{2}").replace(encoded) { it.value.lowercase(Locale.US) } }

    private fun hexToBytes(hex: String): ByteArray {
        val clean = hex.trim()
        // Blank or odd-length keys are rejected, and a non-hex pair makes toInt(16) throw
        // NumberFormatException. For example, "0aff" decodes to the bytes 10 and -1.
        require(clean.length % 2 == 0 && clean.isNotEmpty()) { "key must be hex" }
        return ByteArray(clean.length / 2) { clean.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    @JvmStatic
    fun generateToken(config: D3AkamaiTokenConfig): String {
        require(config.window > 0) { "window must be > 0" }
        require(config.acl.isNotEmpty()) { "acl is required" }
        // A startTime of 0 or below means now in epoch seconds. With start 1000 and window 300,
        // exp is 1300.
        val start = if (config.startTime > 0) config.startTime else System.currentTimeMillis() / 1000
        val end = start + config.window
        val acl = if (config.earlyURLEncoding) escape(config.acl) else config.acl

        val fields = StringBuilder()
        if (config.ip.isNotEmpty()) fields.append("ip=").append(config.ip).append(DELIMITER)
        fields.append("st=").append(start).append(DELIMITER)
        fields.append("exp=").append(end).append(DELIMITER)
        fields.append("acl=").append(acl)

        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(hexToBytes(config.key), "HmacSHA256"))
        // Each byte becomes two lowercase hex digits, so the 32-byte MAC gives 64 characters.
        val hmac = mac.doFinal(fields.toString().toByteArray(Charsets.UTF_8)).joinToString("") { String.format(Locale.US, "%02x", it) }
        return "$fields${DELIMITER}hmac=$hmac"
    }

    /**
     * The URL with the token appended as its query parameter.
     */
    @JvmStatic
    fun generateToken(url: String, queryStringParameter: String, config: D3AkamaiTokenConfig): String {
        val token = generateToken(config)
        val separator = if (url.contains('?')) "&" else "?"
        return "$url$separator$queryStringParameter=$token"
    }
}
