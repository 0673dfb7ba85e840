package com.renrovo.divaandroidlib.API;

import com.renrovo.divaandroidlib.models.AnalyticsPayload;
import com.renrovo.divaandroidlib.models.CustomActionPayload;
import com.renrovo.divaandroidlib.models.VideoDataModel;

/**
 * <h1>Diva EventsAdapter/Listener</h1>
 * <br/>
 * The Interface describes {@link DivaListener} structure used for exit button, entitlement error and analytic events.
 */
public interface DivaListener {

    public void onExit();
    /**
     * Receives the numeric error code, its message and the video the entitlement failure refers
     * to.
     */
    public void onEntitlementError(int code, String message, VideoDataModel videoDataModel);
    public void onAnalyticEvent(AnalyticsPayload analyticsPayload);
    public void onCustomActionResponse(CustomActionPayload analyticsPayload);

}
