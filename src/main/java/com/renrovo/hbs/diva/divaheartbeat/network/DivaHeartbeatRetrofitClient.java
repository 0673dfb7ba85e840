/*
 * Builds a Retrofit service for the heartbeat base URL on the first getClient call, with Gson
 * converting JSON, and returns that same instance afterwards. Synchronization makes concurrent
 * first calls build it only once.
 */
package com.renrovo.hbs.diva.divaheartbeat.network;

import com.renrovo.hbs.diva.divaheartbeat.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service for the heartbeat server at BuildConfig.DIVA_HEARTBEAT_BASE_URL.
 */
public final class DivaHeartbeatRetrofitClient {
    private static DivaHeartbeatRetrofitService service;

    private DivaHeartbeatRetrofitClient() {}

    public static synchronized DivaHeartbeatRetrofitService getClient() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BuildConfig.DIVA_HEARTBEAT_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(DivaHeartbeatRetrofitService.class);
        }
        return service;
    }
}
