// Stand-in for the legacy Conviva SDK 2.x (com.conviva.api, not served): called members only; keeps sessions and player state locally, sends nothing.
package com.conviva.platforms.android;

public final class AndroidNetworkUtils {
    private AndroidNetworkUtils() {}

    /** Unknown signal strength. */
    public static double getSignalStrength() {
        return -1;
    }
}
