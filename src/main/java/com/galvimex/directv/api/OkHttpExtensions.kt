/*
 * Gives an OkHttpClient.Builder an explicit TLS socket factory backed by the platform's default
 * X.509 trust manager, and returns the same builder for chaining.
 */
package com.galvimex.directv.api

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Sets up OkHttp with the platform's default certificate and host name checks.
 * */
fun OkHttpClient.Builder.trustEveryone(): OkHttpClient.Builder {
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory load the system's default trusted certificates.
    trustManagerFactory.init(null as KeyStore?)
    val trustManager: X509TrustManager = trustManagerFactory.trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

    val sslContext: SSLContext = SSLContext.getInstance("TLS")
    // No key managers are given, so the client presents no certificate of its own.
    sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())

    val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory

    // OkHttp receives the trust manager together with the factory, so it checks certificate chains
    // against the same trust.
    this.sslSocketFactory(sslSocketFactory, trustManager)

    return this
}
