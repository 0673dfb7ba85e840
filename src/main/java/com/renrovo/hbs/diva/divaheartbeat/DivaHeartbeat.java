/*
 * Singleton heartbeat client that checks a playback session with a server. validateSession stores
 * the user id and listener, then hands the payload to the base class dispatcher, which calls one
 * of the hooks here. player_open creates a new random session id. A playback info event fills the
 * shared configMap with user, video and session values and posts it asynchronously through
 * Retrofit. The reply arrives in onResponse, where any result other than OK is reported to the
 * listener. All of this state lives on the one instance, so later calls see values left by earlier
 * ones.
 */
package com.renrovo.hbs.diva.divaheartbeat;

import android.util.Log;

import com.renrovo.divaandroidlib.models.AnalyticsPayload;
import com.renrovo.hbs.diva.divaheartbeat.base.BaseDivaHeartbeat;
import com.renrovo.hbs.diva.divaheartbeat.models.SessionResult;
import com.renrovo.hbs.diva.divaheartbeat.network.DivaHeartbeatRetrofitClient;

import java.util.HashMap;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DivaHeartbeat extends BaseDivaHeartbeat implements Callback<SessionResult> {
    /**
     * Shared by every caller once getInstance has created it.
     */
    public static DivaHeartbeat instance;
    /**
     * Set on player_open. Until then, requests carry "sid=null" because string concatenation turns
     * null into "null".
     */
    private String sessionId;
    private String userId;
    private OnValidateSessionCallbacks listener;
    /**
     * Constant request fields. makeRequest writes five more keys into this same map on every
     * request, overwriting the previous event's values.
     */
    private HashMap<String, String> configMap = new HashMap<String, String>() {{
        put("Type", "2");
        put("VideoKind", "");
        put("PlayerType", "Android");
        put("VideoSourceFormat", "HLS");
        put("VideoSourceName", "HLS");
        put("Signature", "");
        put("AuthType", "");
        put("DRMType", "");
        put("Challenge", ";");
        put("ContentKeyData", "");
    }};

    public static DivaHeartbeat getInstance() {
        if (instance == null) {
            instance = new DivaHeartbeat();
        }

        return instance;
    }

    @Override
    protected void onTrackPlayerOpen(DivaAnalyticsEvent event) {
        // Each player_open starts a fresh id, so later heartbeats report the new session.
        sessionId = UUID.randomUUID().toString();
    }

    @Override
    protected void onTrackVideoOpen(DivaAnalyticsEvent event) {

    }

    @Override
    protected void onTrackVideoStart(DivaAnalyticsEvent event) {
        Log.i(getClass().getName(),event.eventType);
    }

    @Override
    protected void onTrackVideoPlaybackInfoEvent(DivaAnalyticsEvent event) {
        Log.i(getClass().getName(),event.eventType);
        // Of these handlers, only this one sends a request. The others just log or do nothing.
        makeRequest(event);
    }

    @Override
    protected void onTrackVideoEnd(DivaAnalyticsEvent event) {
        Log.i(getClass().getName(),event.eventType);
    }

    @Override
    protected void onTrackVideoClose(DivaAnalyticsEvent event) {
        Log.i(getClass().getName(),event.eventType);
    }

    @Override
    protected void onTrackAlternateTimelineOpen(DivaAnalyticsEvent event) {

    }

    @Override
    protected void onTrackAlternateTimelineClose(DivaAnalyticsEvent event) {

    }

    @Override
    protected void onTrackAlternateTimelineSwipeNavigation(DivaAnalyticsEvent event) {

    }

    private void makeRequest(DivaAnalyticsEvent event){
        configMap.put("UserId", userId);
        configMap.put("VideoId", event.videoId);
        configMap.put("VideoSource", event.videoSource);
        configMap.put("AssetState", event.assetState);
        // For example, videoId "abc" with session id "s1" gives "vid=abc;sid=s1".
        configMap.put("Other", "vid=" + event.videoId + ";sid=" + sessionId);
            // enqueue runs the POST asynchronously. Retrofit later calls onResponse or onFailure
            // on this instance, which is the Callback.
            DivaHeartbeatRetrofitClient.getClient().validateRequest(configMap).enqueue(this);

    }

    @Override
    public void onResponse(Call<SessionResult> call, Response<SessionResult> response) {
        // Error responses carry no body
        if (response.body() == null) {
            // A missing body goes to onFailure, which only logs, so the listener is not told.
            onFailure(call, new Throwable("request has return a failure"));
            return;
        }
        Log.i(getClass().getName(), "STATUS request -> "+response.body().toString());

        try {
            // Only the exact, case-sensitive "OK" passes. A null response field makes equals
            // throw, which the catch below handles.
            if (!response.body().getResponse().equals("OK")) {
                Log.i(getClass().getName(),"you should close diva");
                if (listener != null) {
                    // The listener gets the server's message wrapped in a Throwable.
                    listener.onValidateSessionFailure(new Throwable(response.body().getMessage()));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            // Errors while reading the body are only logged through onFailure and do not reach the
            // listener.
            onFailure(call, new Throwable("request has return a failure"));
        }

    }

    @Override
    public void onFailure(Call<SessionResult> call, Throwable t) {
        Log.e(getClass().getName(), "STATUS request -> "+t.getMessage());
    }

    @Override
    public void validateSession(String userId, AnalyticsPayload analyticsPayload, OnValidateSessionCallbacks listener) {
        // userId and listener must be set before dispatch, because makeRequest reads userId
        // synchronously inside switchDivaEvent.
        this.userId = userId;
        this.listener = listener;
        super.switchDivaEvent(analyticsPayload);
    }

    /**
     * Called only when a response body arrives whose response field is not OK.
     */
    public interface OnValidateSessionCallbacks {
        void onValidateSessionFailure(Throwable throwable);
    }
}
