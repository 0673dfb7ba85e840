/*
 * Converts duration strings into milliseconds by parsing them as GMT times of day, so the
 * epoch-based Date time equals the duration. parse tries strict formats and then plain seconds,
 * and parseMillis adds a length check and an optional sign.
 */
package com.renrovo.divaandroidlib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeSpan2  {

    val hhmmssSSS = SimpleDateFormat("HH:mm:ss.SSS", Locale.ITALY)

    val hhmmss = SimpleDateFormat("HH:mm:ss", Locale.ITALY)

    val mmss = SimpleDateFormat("mm:ss", Locale.ITALY)

    init {
        for (f in listOf(hhmmssSSS, hhmmss, mmss)) {
            f.isLenient = false
            f.timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    private fun parse(string: String?): Date? {
        if (string === null || string.isEmpty()) {
            return null
        }

        // Without a dot, "01:02:03" gives 3723000, "02:03" fails HH:mm:ss and gives 123000 via
        // mm:ss, and "90" gives 90000 as whole seconds.
        if ( string.indexOf('.')==-1){
            val date: Date? = maybe { hhmmss.parse(string) }
            if (date != null) {
                return date
            }


            return maybe { mmss.parse(string) }?: maybe { Date((string.toLong()*1000)) }

        }

        val date: Date? = maybe { hhmmssSSS.parse(string) }
        if (date != null) {
            return date
        }
        // For example, "1.5" fails HH:mm:ss.SSS and yields 1500 ms.
        return maybe { Date((string.toDouble()*1000).toLong()) }
    }

    fun parseMillis(string:String?, parseSign:Boolean = false, minChars:Int=3): Long? {
        if (string === null) {
            return null
        }
        if (string.length<minChars) return null


        if (parseSign){
            val sign=if(string[0]=='-') -1 else 1
            // The first character is dropped whether or not it is '-', so input with parseSign
            // expects a leading sign.
            val unsignedStr=string.substring(1)

            return parse(unsignedStr)?.let { it.time * sign }
        }

        return parse(string)?.time
    }

    fun <T> maybe(fn: () -> T): T? {
        return try {
            fn()
        } catch (e: Exception) {
            null
        }
    }

}
