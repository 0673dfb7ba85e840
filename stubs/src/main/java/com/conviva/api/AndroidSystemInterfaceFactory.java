// Stand-in for the legacy Conviva SDK 2.x (com.conviva.api, not served): called members only; keeps sessions and player state locally, sends nothing.
package com.conviva.api;

import android.content.Context;

public final class AndroidSystemInterfaceFactory {
    private AndroidSystemInterfaceFactory() {}

    public static SystemInterface buildSecure(Context context) {
        return new SystemInterface(context != null);
    }
}
