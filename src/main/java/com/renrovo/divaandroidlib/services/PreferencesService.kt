/*
 * Opens one private SharedPreferences file, named by KEY, from the given Context, so other
 * services can persist values there; dispose releases nothing.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import android.content.SharedPreferences

class PreferencesService(val context: Context): DivaService
{
    companion object {
        var KEY = "divapreferences"
            private set
    }

    val sharedPreferences: SharedPreferences = context.getSharedPreferences(KEY, android.content.Context.MODE_PRIVATE)

    override fun dispose() {
    }
}
