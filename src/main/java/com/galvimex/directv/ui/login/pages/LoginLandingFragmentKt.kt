/*
 * Colors the last word of a string with the login blue and is used for the landing screen's help
 * text.
 */
@file:JvmName("LoginLandingFragmentKt")

package com.galvimex.directv.ui.login.pages

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.galvimex.directv.R

fun String.highlightLoginHelp(context: Context): CharSequence {
    // The span starts at the last space and ends before the final character, so "Need help?"
    // colors " help" but not "?". A string with no space is returned unchanged.
    val helpStart = lastIndexOf(" ")

    return if (helpStart > -1) {
        SpannableStringBuilder(this).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_blue_login)),
                helpStart, this@highlightLoginHelp.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } else {
        this
    }
}
