// Stand-in for the Xiaomi GetApps store referrer API (not served): only the listener type that AppsFlyer's
// classes name. With no GetAppsReferrerClient present, AppsFlyer skips this store.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
