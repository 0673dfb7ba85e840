/*
 * Keeps a shared per-key counter in a map: plus adds one, minus subtracts one only for keys
 * already present, and report logs each key whose count is nonzero.
 */
package com.renrovo.divaandroidlib.events

import com.renrovo.divaandroidlib.logging.Logger

object AllocationTracker {
    var map = mutableMapOf<String, Int>()
    operator fun plus(key: String) {
        val value = map[key] ?: 0
        map[key] = value + 1
    }

    operator fun minus(key: String) {
        val value = map[key] ?: return
        map[key] = value - 1
    }

    fun report() {
        map.forEach {
            if (it.value != 0) {
                Logger.debug(it.key)
            }
        }
    }

}
