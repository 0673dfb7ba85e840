/*
 * Gives subclasses enableTLS12OnPreLollipop. On API 16 to 21 it installs a TLS 1.2 SSLContext
 * built on the platform's default trust manager and wraps that context's socket factory in
 * Tls12SocketFactory. The wrapper delegates every socket creation and then restricts the socket's
 * enabled protocols, while the connection specs make OkHttp offer TLS 1.2 first. Any exception
 * during setup is swallowed, and the same builder is returned.
 */
package com.galvimex.directv.api

import android.os.Build
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Parent of the managers whose clients must speak TLS 1.2 on devices where it is off by default.
 */
abstract class BaseApiManager {

    /**
     * Before Lollipop MR1 TLS 1.2 is supported but not enabled, so sockets get it switched on and
     * the client is limited to a TLS 1.2 connection spec; later versions keep the builder as is.
     */
    protected fun enableTLS12OnPreLollipop(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Runs for API 16 through 21 only; on API 22 or on API 15, for example, the builder is
        // returned untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore loads the system's default CA certificates.
                trustManagerFactory.init(null as KeyStore?)
                // first() throws when there is no X509TrustManager; the catch below handles it
                // before the builder has changed.
                val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
                val sslContext = SSLContext.getInstance("TLSv1.2")
                sslContext.init(null, arrayOf(trustManager), null)
                builder.sslSocketFactory(Tls12SocketFactory(sslContext.socketFactory), trustManager)

                val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()
                // COMPATIBLE_TLS and CLEARTEXT stay as fallbacks; without CLEARTEXT, plain http
                // URLs would be refused.
                builder.connectionSpecs(listOf(spec, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            } catch (ignored: Exception) {
            }
        }
        return builder
    }

    /**
     * Turns TLS 1.2 on for every socket the wrapped factory creates.
     */
    private class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

        override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

        override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

        /**
         * OkHttp layers TLS over its own connected socket, so its connections come through this
         * overload.
         */
        override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
            patch(delegate.createSocket(s, host, port, autoClose))

        override fun createSocket(host: String?, port: Int): Socket = patch(delegate.createSocket(host, port))

        override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
            patch(delegate.createSocket(host, port, localHost, localPort))

        override fun createSocket(host: InetAddress?, port: Int): Socket = patch(delegate.createSocket(host, port))

        override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
            patch(delegate.createSocket(address, port, localAddress, localPort))

        private fun patch(socket: Socket): Socket {
            if (socket is SSLSocket) {
                // Replaces the whole enabled list, so TLSv1 and TLSv1.1 are off on each patched
                // socket.
                socket.enabledProtocols = arrayOf(TlsVersion.TLS_1_2.javaName)
            }
            return socket
        }
    }
}
