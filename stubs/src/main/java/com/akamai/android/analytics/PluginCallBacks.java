// Stand-in for Akamai Media Analytics (com.akamai.android.analytics, not served): called members only; records the session state locally, sends no beacons.
package com.akamai.android.analytics;

public interface PluginCallBacks {
    boolean isPlaying();
    long bytesLoaded();
    boolean isLive();
    String videoSize();
    float streamLength();
    float getFps();
    int droppedFrames();
    float streamHeadPosition();
    String viewSize();
    String streamURL();
}
