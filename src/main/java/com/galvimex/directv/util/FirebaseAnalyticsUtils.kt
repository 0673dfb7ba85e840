package com.galvimex.directv.util

import android.os.Bundle
import com.galvimex.directv.model.init.sport.SportItem
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

/**
 * Adds nothing when lookupParent returns null. Otherwise the key is the parent's analyticsType.
 */
fun Bundle.addCountryAndContinent(sportItem: SportItem) {
    lookupParent(sportItem)?.let {
        putString(it.analyticsType, it.name.normalize())
    }
}

fun String?.normalize(): String? {
    // Strip diacritics, lowercase and shorten the name

    val nrm = this?.let {
        Normalizer.normalize(it, Normalizer.Form.NFD)
    } ?: return null

    val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    // For example, "América del Sur" becomes "america_del_sur". Lowercasing uses a Spanish locale.
    return pattern.matcher(nrm).replaceAll("").toLowerCase(Locale("es"))
            // Replace space with underscore
            .replace(' ', '_')
            // Keep at most 100 characters
            .take(100)
}
