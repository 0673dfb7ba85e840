/*
 * Builds a context whose resources use a given locale. wrap sets the locale on the resources'
 * configuration and, on API 24 and above, also sets it as the locale list. It then returns a plain
 * wrapper around a configuration context created from it.
 */
package com.galvimex.directv

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList

import java.util.Locale

class DirectvContextWrapper(val base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(ctx: Context, newLocale: Locale): ContextWrapper {
            var context = ctx
            val res = context.resources
            val conf = res.configuration
            if (Build.VERSION.SDK_INT >= 24) {
                conf.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                // This changes the default locale list for the whole process, not only for the
                // returned context.
                LocaleList.setDefault(localeList)
                conf.setLocales(localeList)
            } else {
                conf.setLocale(newLocale)
            }
            context = context.createConfigurationContext(conf)
            return ContextWrapper(context)
        }
    }
}
