/*
 * Wraps a value in a WeakReference and returns a holder usable as a property delegate.
 */
package com.renrovo.divaandroidlib.utils

import java.lang.ref.WeakReference

fun <T> weakRef(value: T): WeakRefHolder<T> = WeakRefHolder(WeakReference(value))
