/*
 * Contract for producing a new URL from a URL, shared secret, query parameter and window, returned
 * through the callback; cancel also provided.
 */
package com.renrovo.divaandroidlib.services

interface TokenizationService : DivaService {
    fun perform(url:String,
                ipServiceUrl: String?,
                timeServiceUrl:String?,
                sharedSecret: String,
                queryStringParameter: String,
                window: Int,
                callback: (newUrl: String) -> Unit)
    fun cancel()
}
