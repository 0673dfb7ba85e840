package com.renrovo.divaandroidlib.utils

/**
 * Transforms an instance of {@code T} into an instance of {@code R}
 */
interface FunctionEx<T, R> {
    /**
     * Maps one x to one result; T and R may be nullable.
     */
    fun apply(x: T): R
}
