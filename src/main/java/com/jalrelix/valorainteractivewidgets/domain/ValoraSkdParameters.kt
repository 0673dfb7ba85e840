package com.jalrelix.valorainteractivewidgets.domain

/**
 * The constructor is private, so socketUrl and apiBaseUrl always keep their defaults when built
 * through Builder.
 */
class ValoraSkdParameters private constructor(
    val clientId: String,
    val clientSecret: String,
    val socketUrl: String = "wss://events.widgets-provider.example",
    val apiBaseUrl: String = "https://api.widgets-provider.example"
) {

    class Builder {

        var clientId: String? = null
        var clientSecret: String? = null

        fun setClientId(clientId: String) = apply { this.clientId = clientId }
        fun setClientSecret(clientSecret: String) = apply { this.clientSecret = clientSecret }

        /**
         * Throws IllegalArgumentException if either value was never set. An empty string still
         * passes.
         */
        fun build(): ValoraSkdParameters {
            require(clientId != null) { "ClientId must be set" }
            require(clientSecret != null) { "ClientSecretId must be set" }

            return ValoraSkdParameters(
                clientId = clientId!!,
                clientSecret = clientSecret!!
            )
        }
    }

}
