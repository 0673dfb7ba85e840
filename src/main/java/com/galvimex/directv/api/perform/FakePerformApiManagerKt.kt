/*
 * Builds bracketed "[start TO end]" range strings, with both ends formatted as ISO timestamps in
 * UTC.
 */
@file:JvmName("FakePerformApiManagerKt")

package com.galvimex.directv.api.perform

import com.galvimex.directv.util.AppHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Positive days give a range centred on today. For example, with days = 2 on the 10th, the start
 * is midnight of the 8th. Adding 3 days moves to the 11th, and the end is secondBeforeMidnight of
 * that day. Zero uses todayRange, and negative values give null.
 */
private fun getRange(days: Int) = when {
    days > 0 -> {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val cldr = Calendar.getInstance()
        cldr.add(Calendar.DATE, -days)
        val startDate = format.format(AppHelper.toMidnight(cldr.timeInMillis))
        cldr.add(Calendar.DATE, days * 2 - 1)
        val endTime = AppHelper.secondBeforeMidnight(cldr.timeInMillis)
        "[$startDate TO ${format.format(endTime)}]"
    }
    days == 0 -> todayRange
    else -> null
}

private val todayRange: String
    get() {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val cldr = Calendar.getInstance()
        val startDate = format.format(AppHelper.toMidnight(cldr.timeInMillis))
        cldr.add(Calendar.DATE, 1)
        val endTime = AppHelper.secondBeforeMidnight(cldr.timeInMillis)
        return "[$startDate TO ${format.format(endTime)}]"
    }
