/*
 * Stateless helpers for locale, swipe-refresh setup, raw text loading, day-boundary date
 * arithmetic, Activity lookup through context wrappers, locale-specific resources, tablet
 * detection and an embedded second-screen WebView. Each function works only on its arguments and
 * the platform. Fragment.lookupSectionName in AppExtensions uses lookupActivity to reach the host
 * activity.
 */
package com.galvimex.directv.util

import android.content.res.Configuration
import android.content.res.Resources
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.WebView

import androidx.annotation.RawRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvimex.directv.R

import java.security.MessageDigest
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AppHelper {
    val LOCALE_SPANISH = Locale("es")

    /**
     * Always Spanish, whatever the device locale.
     */
    val locale: Locale
        get() = LOCALE_SPANISH

    /**
     * init [swipeRefreshLayout] with [refreshListener]
     * @param refreshListener the listener
     */
    fun initSwipeRefresh(
        swipeRefreshLayout: SwipeRefreshLayout?,
        refreshListener: SwipeRefreshLayout.OnRefreshListener?
    ) {
        swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent)
        swipeRefreshLayout?.setOnRefreshListener(refreshListener)
    }

    /**
     * Lines are joined with no separator, so line breaks are lost. A null context gives an empty
     * string. use closes the reader even if reading throws.
     */
    fun readRawTextFile(context: Context?, @RawRes rawTextFileId: Int): String {
        val inputStream = context?.resources?.openRawResource(rawTextFileId)
        val outputStringBuilder = StringBuilder()
        inputStream?.let {
            it.bufferedReader().use { reader ->
                for (line in reader.lineSequence()) {
                    outputStringBuilder.append(line)
                }
            }
        }
        return outputStringBuilder.toString()
    }

    /**
     * Works in the default time zone; e.g. 14:35:10.250 on the 5th becomes 00:00:00.000 on the
     * 5th.
     */
    fun toMidnight(time: Long): Date {
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = time

        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.time
    }

    /**
     * Moves to midnight of the same day, then back one second, giving 23:59:59 of the previous
     * day; e.g. any time on the 5th gives the 4th at 23:59:59. The millisecond field is not reset,
     * so it keeps the input's value.
     */
    fun secondBeforeMidnight(time: Long): Date {
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = time

        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.add(Calendar.SECOND, -1)

        return calendar.time
    }

    /**
     * Calendar carries over month and year ends, e.g. Jan 31 plus 1 gives Feb 1; a negative dayInc
     * moves back.
     */
    fun addDays(date: Date, dayInc: Int): Date {
        val calendar = Calendar.getInstance()

        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, dayInc)

        return calendar.time
    }

    fun lookupActivity(context: Context?): Activity? {
        context ?: return null
        var possibleActivity: Context? = context
        // walk up the wrapper chain until an Activity is found
        while (possibleActivity !is Activity) {
            // A context that is neither an Activity nor a wrapper ends the search with null.
            if (possibleActivity !is ContextWrapper) {
                return null
            }
            possibleActivity = possibleActivity.baseContext
        }
        return possibleActivity as? Activity
    }

    /**
     * The context's resources in the given locale, whatever the device locale.
     */
    fun getLocalizedResources(context: Context, locale: Locale): Resources {
        // Changes a copy of the configuration, so the passed context's own resources keep their
        // locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).resources
    }

    /**
     * Returns false when the context or its resources are null.
     */
    fun isTablet(context: Context?) = context?.resources?.getBoolean(R.bool.is_tablet) ?: false

    @SuppressLint("PackageManagerGetSignatures")
    fun calculateBase64(context: Context) {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures.orEmpty()) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A null sdapiId hides the WebView and loads nothing. Otherwise the view is shown, JavaScript
     * and DOM/database storage are enabled for the embedded page, and an iframe is loaded whose
     * match parameter carries the id. Uri.encode keeps characters such as & or spaces in the id
     * from breaking that query.
     */
    fun loadValora(valoraWebView: WebView, sdapiId: String?) {
        valoraWebView.visibility = if (sdapiId == null) View.GONE else View.VISIBLE
        sdapiId?.let {
            valoraWebView.settings.javaScriptEnabled = true
            valoraWebView.settings.domStorageEnabled = true
            valoraWebView.settings.databaseEnabled = true
            valoraWebView.loadDataWithBaseURL(
                "https://secondscreen.example/",
                "<iframe style=\"width:100%; height:250;position:absolute;top:0px;left:0px;right:0px;bottom:0px\" src=\"https://secondscreen.example/second-screen?match=${Uri.encode(sdapiId)}&sdapi=true\" frameborder=\"0\" height=\"250\" width=\"100%\"></iframe>",
                "text/html",
                "UTF-8",
                null
            )
        }
    }
}
