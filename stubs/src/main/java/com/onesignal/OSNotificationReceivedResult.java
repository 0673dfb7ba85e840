// Stand-in for OneSignal 3 classes (v4 is served without them): a received notification handed to the extender service.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
    public boolean isAppInFocus;
    public boolean restoring;
}
