/*
 * Wraps a value with a SUCCESS, ERROR or LOADING status; each factory sets the matching status,
 * and only error stores a Throwable.
 */
package com.galvimex.directv.base.livedata

data class Resource<out T>(val status: Status, val data: T?, val error: Throwable?) {

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(err: Throwable?, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, err)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
