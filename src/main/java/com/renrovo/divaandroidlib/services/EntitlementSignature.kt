/*
 * Builds request and response signatures: it joins selected payload values in a fixed field order
 * and passes the joined text, with key bytes made from the secret and challenge, to
 * SignatureCheck.encodeContentWithHexUp.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.services.providers.StringResolverSignature.SignatureCheck

object EntitlementSignature {
    /**
     * This order fixes the concatenation, and fields missing or null in the payload are skipped,
     * so {"User":"u","Type":"t"} joins to "tu".
     */
    private val requestFields = listOf("Type", "User", "VideoId", "VideoSource", "VideoKind", "AssetState",
        "PlayerType", "VideoSourceFormat", "VideoSourceName", "DRMType", "AuthType", "ContentKeyData",
        "Other", "Challenge")

    private val responseFields = listOf("Response", "ResponseCode", "Message", "Action", "ContentUrl",
        "HeartBeatTime", "ActionParameters", "AuthToken", "LicenseURL")

    /**
     * Key bytes are secret then challenge in UTF-8, and values are joined through toString.
     */
    fun requestHash(secret: String, challenge: String, payload: Map<String, Any?>): String =
        SignatureCheck().encodeContentWithHexUp((secret + challenge).toByteArray(Charsets.UTF_8),
            requestFields.mapNotNull { payload[it] }.joinToString(""))

    /**
     * The key order is reversed from requestHash: challenge first, then secret.
     */
    fun responseHash(secret: String, challenge: String, payload: Map<String, Any>): String =
        SignatureCheck().encodeContentWithHexUp((challenge + secret).toByteArray(Charsets.UTF_8),
            responseFields.mapNotNull { payload[it] }.joinToString(""))
}
