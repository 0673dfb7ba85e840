/*
 * Property delegate over a WeakReference: reads return the referent, or null once it has been
 * collected, and each write replaces the reference.
 */
package com.renrovo.divaandroidlib.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakRefHolder<T>(private var _value: WeakReference<T>) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = _value.get()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        _value = WeakReference(value)
    }

}
