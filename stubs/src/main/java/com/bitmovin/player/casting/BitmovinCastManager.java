// Stand-in for the Bitmovin cast manager (not served): one instance that keeps the context it is given; no casting.
package com.bitmovin.player.casting;

import android.content.Context;

public final class BitmovinCastManager {

    private static BitmovinCastManager instance;

    private Context context;

    private BitmovinCastManager() {
    }

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new BitmovinCastManager();
        }
    }

    public static synchronized BitmovinCastManager getInstance() {
        initialize();
        return instance;
    }

    public void updateContext(Context context) {
        this.context = context;
    }
}
