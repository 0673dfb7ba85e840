package com.galvimex.kotlin.extensions

import java.text.DateFormat
import java.text.ParseException
import java.util.Date

/**
 * Null for a null string or one the format can't parse.
 */
fun DateFormat.parseDateOrNull(source: String?): Date? {
    if (source == null) return null
    return try {
        parse(source)
    } catch (e: ParseException) {
        null
    }
}
