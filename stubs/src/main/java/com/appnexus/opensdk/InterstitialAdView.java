// Stand-in for the AppNexus ad SDK (not served): full-screen interstitial that loads nothing and shows no ad.
package com.appnexus.opensdk;

import android.content.Context;

public class InterstitialAdView extends AdView {

    private int closeButtonDelay;

    public InterstitialAdView(Context context) {
        super(context);
    }

    public void setCloseButtonDelay(int closeButtonDelay) {
        this.closeButtonDelay = closeButtonDelay;
    }

    /**
     * Nothing is ever loaded, so there is nothing to show.
     */
    public int show() {
        return -1;
    }
}
