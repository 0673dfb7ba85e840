// Stand-in for OneSignal 3 classes (v4 is served without them): payload of a received notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public String groupMessage;
    public JSONObject additionalData;
    public int lockScreenVisibility = 1;
}
