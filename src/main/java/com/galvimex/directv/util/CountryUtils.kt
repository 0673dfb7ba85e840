/*
 * Maps an English country name to its three-letter ISO code, using a table built from every
 * country Locale lists.
 */
package com.galvimex.directv.util

import java.util.Locale

object CountryUtils {

    // English display name -> ISO3 country code
    private val countryMap by lazyFast {
        val map = mutableMapOf<String, String>()
        for (countryCode in Locale.getISOCountries()) {
            val locale = Locale(Locale.US.language, countryCode)
            val countryName = locale.getDisplayCountry(Locale.US)
            val countryCode3 = locale.isO3Country
            map[countryName] = countryCode3
        }
        map
    }

    /**
     * Only the exact US-English display name matches; any other name returns null.
     */
    fun getIso3CountryCodeByName(countryName: String): String? = countryMap[countryName]
}
