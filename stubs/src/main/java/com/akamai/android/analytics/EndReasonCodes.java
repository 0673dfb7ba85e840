// Stand-in for Akamai Media Analytics (com.akamai.android.analytics, not served): called members only; records the session state locally, sends no beacons.
package com.akamai.android.analytics;

public enum EndReasonCodes {
    Play_End_Detected,
    Application_Close,
    Browser_Close
}
