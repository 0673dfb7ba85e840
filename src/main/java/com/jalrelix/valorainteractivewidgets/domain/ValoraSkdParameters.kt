/*
 * Holds the client credentials and service URLs for the SDK. Callers fill a Builder, either
 * through chainable setters or by writing its properties directly. build then checks that both
 * credentials are present and fills every unset URL from the constructor defaults.
 */
package com.jalrelix.valorainteractivewidgets.domain

/**
 * The constructor is private; socketUrl, apiBaseUrl and optaConversionUrl keep their defaults
 * unless the Builder is given others.
 */
class ValoraSkdParameters private constructor(
    val clientId: String,
    val clientSecret: String,
    val socketUrl: String = "wss://events.widgets-provider.example",
    val apiBaseUrl: String = "https://api.widgets-provider.example",
    val optaConversionUrl: String = "https://core.sports-data.example/optasdapi"
) {

    class Builder {

        /**
         * These are public vars, so callers may assign them without the setters; build reads
         * whatever values are present when it is called.
         */
        var clientId: String? = null
        var clientSecret: String? = null
        var socketUrl: String? = null
        var apiBaseUrl: String? = null
        var optaConversionUrl: String? = null

        /**
         * Each setter returns this Builder so calls can be chained.
         */
        fun setClientId(clientId: String) = apply { this.clientId = clientId }
        fun setClientSecret(clientSecret: String) = apply { this.clientSecret = clientSecret }
        fun setSocketUrl(socketUrl: String) = apply { this.socketUrl = socketUrl }
        fun setApiBaseUrl(apiBaseUrl: String) = apply { this.apiBaseUrl = apiBaseUrl }
        fun setOptaConversionUrl(optaConversionUrl: String) = apply { this.optaConversionUrl = optaConversionUrl }

        fun build(): ValoraSkdParameters {
            // Either missing credential makes build throw IllegalArgumentException before any
            // instance is made.
            require(clientId != null) { "ClientId must be set" }
            require(clientSecret != null) { "ClientSecretId must be set" }

            // This instance, built from the credentials alone, only supplies the constructor's
            // default URLs, so the defaults are written in one place. For example, setting just
            // socketUrl keeps the default apiBaseUrl and optaConversionUrl.
            val defaults = ValoraSkdParameters(clientId!!, clientSecret!!)
            return ValoraSkdParameters(
                clientId = clientId!!,
                clientSecret = clientSecret!!,
                socketUrl = socketUrl ?: defaults.socketUrl,
                apiBaseUrl = apiBaseUrl ?: defaults.apiBaseUrl,
                optaConversionUrl = optaConversionUrl ?: defaults.optaConversionUrl
            )
        }
    }

}
