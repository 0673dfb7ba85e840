/*
 * Sends lead, contact and completed-registration app events through an AppEventsLogger. The logger
 * is built lazily from context on the first log call, so context must be set before that call.
 * Setting context later does not change the logger already built.
 */
package com.galvimex.directv.util

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.galvimex.directv.model.init.login.LoginType

object FacebookAnalyticsUtils {
    private const val DTH = "MIDIRECTV/DTH"
    private const val OTT = "OTT"

    lateinit var context: Context

    private val eventsLogger by lazy { AppEventsLogger.newLogger(context) }

    fun logLeadEvent() {
        eventsLogger.logEvent("Lead")
    }

    fun logCompleteLogin(loginType: LoginType) {
        // Only USER and OTT produce an event. Any other login type returns without logging
        // anything.
        val origin = when (loginType) {
                    LoginType.USER -> DTH
                    LoginType.OTT -> OTT
                    else -> null
                }
                ?: return
        val parameters = Bundle().apply {
            putString("fb_registration_method", origin)
        }
        eventsLogger.logEvent("fb_mobile_complete_registration", parameters)
    }

    fun logGoBannerEvent() {
        eventsLogger.logEvent("Contact")
    }
}
