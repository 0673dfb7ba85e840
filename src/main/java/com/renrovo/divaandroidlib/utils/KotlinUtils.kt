/*
 * Small helpers for null-safe calls. maybe turns any thrown Exception into null, and ifNotNull
 * runs its block only when every argument is non-null, discarding the block's result.
 */
package com.renrovo.divaandroidlib.utils

fun <T> maybe(fn: () -> T): T? {
    return try {
        fn()
    } catch (e: Exception) {
        null
    }
}

inline fun <A, B, R> ifNotNull(a: A?, b: B?, code: (a: A, b: B) -> R) {
    if (a != null && b != null) code(a, b)
}

inline fun <A, B, C, R> ifNotNull(a: A?, b: B?, c: C?, code: (a: A, b: B, c: C) -> R) {
    if (a != null && b != null && c != null) code(a, b, c)
}

private inline fun <reified T> safe(fn: () -> T?) = fn() ?: getDefaultValue()

/**
 * T needs an accessible no-argument constructor, or newInstance throws.
 */
private inline fun <reified T> getDefaultValue(): T = T::class.java.newInstance()

private inline fun <reified T : Enum<T>> enumFromString(str: String, e: T) = try {
    enumValueOf<T>(str)
} catch (ex: Exception) {
    e
}
