/*
 * Supplies the Authorization header value, or null when requests should go out without that
 * header.
 */
package com.galvimex.services.api

interface TokenProvider {
    fun getToken(): String?
}
