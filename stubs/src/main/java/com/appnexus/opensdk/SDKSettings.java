// Stand-in for the AppNexus ad SDK (not served): global SDK switches.
package com.appnexus.opensdk;

public class SDKSettings {

    private static boolean testMode;

    public static void enableTestMode(boolean enabled) {
        testMode = enabled;
    }
}
