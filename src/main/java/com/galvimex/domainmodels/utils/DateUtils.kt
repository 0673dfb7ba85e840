package com.galvimex.domainmodels.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Parses text with this formatter; text that does not match the pattern gives null instead of an
 * exception.
 */
fun SimpleDateFormat.parseDate(text: String): Date? =
    try {
        parse(text)
    } catch (e: ParseException) {
        null
    }
