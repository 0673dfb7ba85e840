package com.synedor.stats.interceptor

import java.security.MessageDigest

class StatsApiSignature(
    val key: String,
    private val secret: String,
) {
    // `sig' (signature): generated as `sha256(api_key+secret+timestamp)' where timestamp is current UNIX timestamp,
    // sha256 is the SHA-256 hash function, + is the concatenation operator, api_key is the public key and secret is the
    // private key.

    /**
     * Returns a SHA-256 formatted string based on the key and secret.
     *
     * @param nowTime timestamp for generating the signature. it defaults to the current Unix timestamp in seconds
     */
    fun calculateSignature(nowTime: Int = (System.currentTimeMillis() / THOUSAND).toInt()): String {
        return generateSignature(nowTime)
    }

    /**
     * The concatenation order is key, secret, time. For example key "k", secret "s" and time 42
     * hash "ks42".
     */
    private fun generateSignature(nowTime: Int): String = "$key$secret$nowTime".hashString("SHA-256")

    /**
     * toByteArray encodes the text as UTF-8.
     */
    private fun String.hashString(type: String): String =
        MessageDigest
            .getInstance(type)
            .digest(this.toByteArray())
            .toHexString()

    /**
     * Each byte becomes two uppercase hex digits, so a SHA-256 digest gives 64 characters.
     */
    private fun ByteArray.toHexString(): String =
        StringBuilder(size * 2)
            .let {
                this.forEach { byte ->
                    val octet = byte.toInt()
                    // Masking undoes the sign extension of negative bytes. For byte -1, (-1 and
                    // 0xF0) ushr 4 = 15 and -1 and 0x0F = 15, giving "FF".
                    val firstIndex = (octet and 0xF0).ushr(4)
                    val secondIndex = octet and 0x0F
                    it.append("0123456789ABCDEF"[firstIndex])
                    it.append("0123456789ABCDEF"[secondIndex])
                }
                it.toString()
            }

    companion object {
        private const val THOUSAND = 1000
    }
}
