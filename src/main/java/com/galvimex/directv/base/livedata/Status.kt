/*
 * Lists the three states a Resource can report, one per factory method.
 */
package com.galvimex.directv.base.livedata

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
