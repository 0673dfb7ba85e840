/*
 * Intercepts each incoming OneSignal push before it is shown and tints it with the app accent
 * colour.
 */
package com.galvimex.directv.push

import android.content.Context
import androidx.core.content.ContextCompat
import com.galvimex.directv.R
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {

    override fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: OSNotificationReceivedEvent?) {
        // The extender can only be set on the mutable copy.
        val notification = notificationReceivedEvent?.notification?.mutableCopy()

        if (context != null && notification != null) {
            notification.setExtender { builder ->
                builder.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            }
        }

        // Called on every path so OneSignal finishes handling the event; the copy is passed
        // whether or not it was tinted.
        notificationReceivedEvent?.complete(notification)
    }
}
