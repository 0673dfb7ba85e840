// Stand-in for Akamai Media Analytics (com.akamai.android.analytics, not served): called members only; records the session state locally, sends no beacons.
package com.akamai.android.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsPlugin {
    private static boolean debug;
    private static String viewerId;
    private static String viewerDiagnosticsId;

    private final Context context;
    private final String beaconUrl;
    private final Map<String, String> data = new HashMap<>();
    private PluginCallBacks callBacks;
    private String loaderInformation;
    private boolean locationSupport;
    private String state = "init";
    private int bitrate;
    private String lastError;
    private String endReason;

    public AnalyticsPlugin(Context context, String beaconUrl) {
        this.context = context;
        this.beaconUrl = beaconUrl;
    }

    public static void enableDebug() { debug = true; }
    public static void handleApplicationClose() { }
    public static void setViewerId(String id) { viewerId = id; }
    public static void setViewerDiagnosticsId(String id) { viewerDiagnosticsId = id; }

    public void setData(String key, String value) { data.put(key, value); }
    public void setLoaderInformation(String info) { loaderInformation = info; }
    public void enableLocationSupport() { locationSupport = true; }
    public void disableLocationSupport() { locationSupport = false; }
    /**
     * The callbacks are only kept here and never queried. The Akamai plugin reads playback
     * details, such as the stream head position, through them.
     */
    public void handleSessionInit(PluginCallBacks callBacks) { this.callBacks = callBacks; state = "session"; }
    public void handlePlay() { state = "playing"; }
    public void handlePause() { state = "paused"; }
    public void handleResume(boolean isRebuffering) { state = "playing"; }
    public void handleBufferStart() { state = "buffering"; }
    public void handleBufferEnd() { state = "playing"; }
    public void handleSeekStart(float position) { state = "seeking"; }
    public void handleSeekEnd(float position) { state = "playing"; }
    public void handleSwitchedTo(int bitrate) { this.bitrate = bitrate; }
    public void handleError(String error) { lastError = error; state = "error"; }
    public void handleEnterBackground() { state = "background"; }
    public void handleExitBackground() { state = "session"; }
    public void handlePlayEnd(String reason) { endReason = reason; state = "ended"; callBacks = null; }
}
