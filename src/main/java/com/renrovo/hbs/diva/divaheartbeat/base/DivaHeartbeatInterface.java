/*
 * Declares the single entry point for validating a user session from an analytics payload, with
 * failures reported through the listener.
 */
package com.renrovo.hbs.diva.divaheartbeat.base;

import com.renrovo.divaandroidlib.models.AnalyticsPayload;
import com.renrovo.hbs.diva.divaheartbeat.DivaHeartbeat;

public interface DivaHeartbeatInterface {
    void validateSession(String userId, AnalyticsPayload analyticsPayload, DivaHeartbeat.OnValidateSessionCallbacks listener);
}
