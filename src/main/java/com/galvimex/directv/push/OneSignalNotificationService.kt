/*
 * Intercepts each incoming OneSignal push before it is shown, logs its payload, and displays it
 * restyled with the app's accent color, a small status icon and the launcher image as the large
 * icon. Returning true tells the SDK the notification was handled here, so the SDK's default
 * display does not also run.
 */
package com.galvimex.directv.push

import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import android.util.Log

import com.galvimex.directv.R
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationPayload
import com.onesignal.OSNotificationReceivedResult

class OneSignalNotificationService : NotificationExtenderService() {

    override fun onNotificationProcessing(notification: OSNotificationReceivedResult): Boolean {
        // Read properties from result.
        val notificationPayload = notification.payload
        Log.d(TAG, buildLogMsg(notificationPayload))

        // The override settings change only the builder's look, through the extender, before
        // displayNotification builds the notification.
        val overrideSettings = NotificationExtenderService.OverrideSettings()
        overrideSettings.extender = object : NotificationCompat.Extender {
            override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
                builder.color = ContextCompat.getColor(this@OneSignalNotificationService, R.color.colorAccent)

                builder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
                // The launcher bitmap is decoded again for every notification.
                builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))

                return builder
            }
        }

        displayNotification(overrideSettings)
        return true
    }

    /**
     * The payload is nullable, so each field is read with safe calls, and any null value appears
     * as "null" in the concatenated message.
     */
    private fun buildLogMsg(notification: OSNotificationPayload?): String {
        return "NOTIFICATION:" +
                "\nnotificationId - " + notification?.notificationID +
                "\ntitle - " + notification?.title +
                "\ngroupMessage - " + notification?.groupMessage +
                "\nadditionalData - " + notification?.additionalData?.toString() +
                "\nlockScreenVisibility - " + notification?.lockScreenVisibility
    }

    companion object {
        private val TAG = OneSignalNotificationService::class.java.simpleName
    }

}
