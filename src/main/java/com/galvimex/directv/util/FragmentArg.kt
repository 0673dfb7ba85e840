/*
 * Property delegate that keeps a fragment argument in the fragment's arguments Bundle, under the
 * property's own name. setValue creates the Bundle if needed, stores the value with the put method
 * that matches its runtime type, and caches it. getValue returns the cache, or reads the Bundle
 * when the cache is null, so values come back after the fragment is re-created from its arguments.
 * Missing arguments, a missing or null entry, and an unsupported type all throw
 * IllegalStateException.
 */
package com.galvimex.directv.util

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArg<T> : ReadWriteProperty<Fragment, T> {
    var value: T? = null

    /**
     * A cached null counts as unread, so each read of an absent key goes back to the Bundle and
     * then throws.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (value == null) {
            val args =
                thisRef.arguments ?: throw IllegalStateException("Cannot read property ${property.name} if no arguments have been set")
            // The cast is unchecked, so an entry of another type is not caught here; it fails
            // later, where the caller uses the value as T.
            @Suppress("UNCHECKED_CAST")
            value = args.get(property.name) as T
        }
        return value ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        val args = thisRef.arguments
        val key = property.name
        // Branch order matters: String comes before CharSequence, and Bundle before Parcelable,
        // since a Bundle is Parcelable. A null value matches no branch and throws.
        when (value) {
            is String -> args?.putString(key, value)
            is Int -> args?.putInt(key, value)
            is Short -> args?.putShort(key, value)
            is Long -> args?.putLong(key, value)
            is Byte -> args?.putByte(key, value)
            is ByteArray -> args?.putByteArray(key, value)
            is Char -> args?.putChar(key, value)
            is CharArray -> args?.putCharArray(key, value)
            is CharSequence -> args?.putCharSequence(key, value)
            is Float -> args?.putFloat(key, value)
            is Bundle -> args?.putBundle(key, value)
            is Binder -> if (args != null) {
                BundleCompat.putBinder(args, key, value)
            }
            is Parcelable -> args?.putParcelable(key, value)
            is Serializable -> args?.putSerializable(key, value)
            else -> throw IllegalStateException("Type of property ${property.name} is not supported")
        }
        // The cache is updated only after a successful put, so an unsupported type leaves the
        // previous value cached.
        this.value = value
    }
}
