/*
 * OkHttp interceptor that adds HTTP Basic credentials to each request it sees, built from the
 * client key and secret in the stored init config.
 */
package com.galvimex.directv.api.login

import android.util.Base64
import com.galvimex.directv.util.PreferenceUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Throws NullPointerException when the config, its login section, the key or the secret is
        // missing, so the config must be saved before the first token call.
        val configLogin = PreferenceUtils.getInitConfig()?.login!!
        val (clientKey, clientSecret) = run {
            configLogin.clientKey!! to configLogin.clientSecret!!
        }

        val credentials = getCredentialsEncoded(clientKey, clientSecret)
        val builder = original.newBuilder()
            .addHeader("Authorization", "Basic $credentials")
        val request = builder.build()
        return chain.proceed(request)
    }

    private fun getCredentialsEncoded(apiKey: String, secret: String): String {
        val credentials = String.format(Locale.ENGLISH, "%s:%s", apiKey, secret)
        // Base64.DEFAULT ends the output with a newline, which trim removes so the header stays on
        // one line; key "a" and secret "b" give "a:b", which encodes to "YTpi".
        return Base64.encodeToString(credentials.toByteArray(), Base64.DEFAULT).trim()
    }
}
