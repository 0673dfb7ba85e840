// Stand-in for the Bitmovin analytics player collector (not served): keeps the attached player and custom data; sends nothing.
package com.bitmovin.analytics.bitmovin.player;

import android.content.Context;

import com.bitmovin.analytics.BitmovinAnalyticsConfig;
import com.bitmovin.analytics.data.CustomData;
import com.bitmovin.player.api.Player;

public class BitmovinPlayerCollector {

    private final BitmovinAnalyticsConfig config;
    private final Context context;
    private Player player;
    private CustomData customData;

    public BitmovinPlayerCollector(BitmovinAnalyticsConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * Only stores the player. The Bitmovin collector would attach listeners and send analytics;
     * this stub does neither.
     */
    public void attachPlayer(Player player) {
        this.player = player;
    }

    public void detachPlayer() {
        this.player = null;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

    public CustomData getCustomData() {
        return customData;
    }
}
