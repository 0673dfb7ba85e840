/*
 * Retrofit interface declaring one POST to diva/heartbeat that sends a string map as the JSON-like
 * body and returns a SessionResult.
 */
package com.renrovo.hbs.diva.divaheartbeat.network;

import com.renrovo.hbs.diva.divaheartbeat.models.SessionResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DivaHeartbeatRetrofitService {

    @POST("diva/heartbeat")
    Call<SessionResult> validateRequest(@Body HashMap<String, String> params);
}
