/*
 * Exposes one SharedPreferences key as LiveData. Subclasses supply the typed read. The base class
 * reads the key on activation and listens for changes only while it has active observers. An
 * extension function builds the string-set variant.
 */
package com.galvimex.directv.util.sharedprefs

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData of one preference key: it emits the stored value when it gets an observer and again
 * whenever that key changes.
 */
abstract class SharedPreferenceLiveData<T>(
    protected val sharedPrefs: SharedPreferences,
    private val key: String,
    private val defValue: T
) : LiveData<T>() {

    /**
     * Kept in a field so that onInactive unregisters the same listener instance that onActive
     * registered.
     */
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                value = getValueFromPreferences(key, defValue)
            }
        }

    abstract fun getValueFromPreferences(key: String, defValue: T): T

    override fun onActive() {
        super.onActive()
        // Reading before registering means a new observer gets the current value even if the key
        // never changes.
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}

class SharedPreferenceStringSetLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Set<String>) :
    SharedPreferenceLiveData<Set<String>>(sharedPrefs, key, defValue) {

    /**
     * A null from getStringSet falls back to defValue, so this read never yields null.
     */
    override fun getValueFromPreferences(key: String, defValue: Set<String>): Set<String> =
        sharedPrefs.getStringSet(key, defValue) ?: defValue
}

fun SharedPreferences.stringSetLiveData(key: String, defValue: Set<String>): SharedPreferenceLiveData<Set<String>> =
    SharedPreferenceStringSetLiveData(this, key, defValue)
