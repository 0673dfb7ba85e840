// Stand-in for OneSignal 3 classes (v4 is served without them): v3 extender service; OneSignal 4 never calls it, and display is a no-op.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    protected final void displayNotification(OverrideSettings overrideSettings) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
