/*
 * Gives an OkHttp builder an SSL socket factory made from the platform's default X509 trust
 * manager and passes that same manager to OkHttp. The factory is initialised with a null KeyStore,
 * so the system's default trust store decides which servers are accepted.
 */
package com.galvimex.directv.util

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

@Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
fun OkHttpClient.Builder.trustEveryone(): OkHttpClient.Builder {
    val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    tmf.init(null as KeyStore?)
    // first() throws NoSuchElementException if the factory returns no X509 manager.
    val trustManager = tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
    val sc = SSLContext.getInstance("SSL")
    // Null key managers mean the client offers no certificate of its own.
    sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
    val sslSocketFactory = sc.socketFactory
    this.sslSocketFactory(sslSocketFactory, trustManager)
    return this
}
