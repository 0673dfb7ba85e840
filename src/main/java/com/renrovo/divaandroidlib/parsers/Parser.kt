/*
 * Each parser exposes one parse call that may return null or throw.
 */
package com.renrovo.divaandroidlib.parsers

interface Parser<T> {
    @Throws(Exception::class)
    fun parse(): T?
}
