// Stand-in for the AppNexus ad SDK (not served): an empty ad view; every load ends in "no fill", so no ad is shown.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {

    private AdListener adListener;
    private String placementID;
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setPlacementID(String placementID) {
        this.placementID = placementID;
    }

    public String getPlacementID() {
        return placementID;
    }

    /**
     * Requests an ad for the placement set before; the stand-in only reports "no fill".
     */
    public boolean loadAd() {
        return requestAd();
    }

    public void activityOnResume() {
    }

    public void activityOnPause() {
    }

    public void activityOnDestroy() {
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setClickThroughAction(ANClickThroughAction action) {
        this.clickThroughAction = action;
    }

    public ANClickThroughAction getClickThroughAction() {
        return clickThroughAction;
    }

    /**
     * Reports the request as unfilled on the main thread, attached or not; nothing is ever displayed.
     */
    protected boolean requestAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdRequestFailed(AdView.this, ResultCode.UNABLE_TO_FILL);
                }
            }
        });
        return false;
    }
}
