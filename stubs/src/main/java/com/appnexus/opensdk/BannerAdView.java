// Stand-in for the AppNexus ad SDK (not served): banner view that loads nothing and shows no ad.
package com.appnexus.opensdk;

import android.content.Context;
import android.util.AttributeSet;

public class BannerAdView extends AdView {

    private int adWidth;
    private int adHeight;
    private boolean expandsToFitScreenWidth;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandsToFitScreenWidth(boolean expands) {
        this.expandsToFitScreenWidth = expands;
    }

    public boolean loadAd(String placementID, int width, int height) {
        setPlacementID(placementID);
        this.adWidth = width;
        this.adHeight = height;
        return requestAd();
    }
}
