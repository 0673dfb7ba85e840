/*
 * Declares the ad service the player relies on. It offers event hooks for ads starting, completing
 * and raising AdEvent types, a check for the ad phase, and calls that set, show and stop a
 * preroll. init takes the url, publisher and channel ids.
 */
package com.renrovo.divaandroidlib.services;

import com.renrovo.divaandroidlib.events.EventHandler;
import com.renrovo.divaandroidlib.events.EventHandlerResult;
import com.renrovo.divaandroidlib.ui.AdPlayerWrapper;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.HashMap;

public interface ADVService extends DivaService {
    enum ADVType {
        PRE,
        MID
    }

    EventHandlerResult<Integer> onAdvsComplete();
    EventHandler onAdvsStart();
    EventHandlerResult<AdEvent.AdEventType> onAdvEvent();
    boolean isAdPhase();
    HashMap<String, Object> collectData();
    void setPrerollNeeded();
    void showPrerollIfNeeded();
    void stopPrerollIfNeeded();
    AdPlayerWrapper getAdPlayerWrapper();

    void init(String url, String publisherId, String channelId);
}
