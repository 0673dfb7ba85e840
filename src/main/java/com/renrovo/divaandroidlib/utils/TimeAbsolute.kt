/*
 * Parses timestamps into Date and returns the caller's fallback when parsing fails. parseUTCString
 * reads ISO-8601 text as UTC through Joda-Time, and parse reads compact digit strings in GMT.
 */
package com.renrovo.divaandroidlib.utils

import org.joda.time.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object TimeAbsolute {
    @JvmStatic
    fun parseUTCString(string: String, fallback: Date?): Date? {
        // Append a 'Z' if the string doesn't come with one, so that it is parsed as UTC
        return try {
            // An empty string makes last() throw, which lands in the catch and returns fallback.
            val date = if(string.last() != 'Z') {
                DateTime.parse(string + "Z").toDate()
            } else {
                DateTime.parse(string).toDate()
            }
            date
        } catch (e: Exception) {
            fallback
        }
    }

    @JvmStatic
    fun parse(string: String?, fallback: Date?): Date? {
        if (string != null) {
            try {
                // "0" maps to the epoch. A ParseException prints a stack trace and falls through
                // to fallback.
                return if (string == "0") {
                    Date(0)
                } else formatter.parse(string)

            } catch (pe: ParseException) {
                pe.printStackTrace()
            }
        }
        return fallback
    }

    val formatter = SimpleDateFormat("yyyyMMddHHmmssSSS").apply { timeZone = TimeZone.getTimeZone("GMT") }
}
