// Stand-in for the legacy Conviva SDK 2.x (com.conviva.api, not served): called members only; keeps sessions and player state locally, sends nothing.
package com.conviva.api;

import com.conviva.api.player.PlayerStateManager;

import java.util.HashMap;
import java.util.Map;

public class Client {
    public static final int NO_SESSION_KEY = -2;

    public enum ErrorSeverity { FATAL, WARNING }
    public enum AdStream { CONTENT, SEPARATE }
    public enum AdPlayer { CONTENT, SEPARATE }
    public enum AdPosition { PREROLL, MIDROLL, POSTROLL }

    private final ClientSettings settings;
    private final SystemFactory systemFactory;
    private final Map<Integer, ContentMetadata> sessions = new HashMap<>();
    private final Map<Integer, PlayerStateManager> attached = new HashMap<>();
    private int nextSession = 0;
    private boolean released;

    public Client(ClientSettings settings, SystemFactory systemFactory) {
        this.settings = settings;
        this.systemFactory = systemFactory;
    }

    private void check(int sessionKey) throws ConvivaException {
        if (released) throw new ConvivaException("client released");
        if (!sessions.containsKey(sessionKey)) throw new ConvivaException("unknown session " + sessionKey);
    }

    /**
     * Keys count up from 0, and the metadata is only kept in the map. The Conviva client would
     * open a monitoring session; here nothing is sent.
     */
    public int createSession(ContentMetadata metadata) throws ConvivaException {
        if (released) throw new ConvivaException("client released");
        int key = nextSession++;
        sessions.put(key, metadata);
        return key;
    }

    public void updateContentMetadata(int sessionKey, ContentMetadata metadata) throws ConvivaException {
        check(sessionKey);
        sessions.put(sessionKey, metadata);
    }

    /**
     * Only the key is checked, and the message and severity are dropped. The Conviva client would
     * send the error.
     */
    public void reportError(int sessionKey, String message, ErrorSeverity severity) throws ConvivaException {
        check(sessionKey);
    }

    public void adStart(int sessionKey, AdStream adStream, AdPlayer adPlayer, AdPosition adPosition) throws ConvivaException {
        check(sessionKey);
    }

    public void adEnd(int sessionKey) throws ConvivaException {
        check(sessionKey);
    }

    public void attachPlayer(int sessionKey, PlayerStateManager playerStateManager) throws ConvivaException {
        check(sessionKey);
        attached.put(sessionKey, playerStateManager);
    }

    public void detachPlayer(int sessionKey) throws ConvivaException {
        check(sessionKey);
        attached.remove(sessionKey);
    }

    public void cleanupSession(int sessionKey) throws ConvivaException {
        check(sessionKey);
        sessions.remove(sessionKey);
        attached.remove(sessionKey);
    }

    public PlayerStateManager getPlayerStateManager() throws ConvivaException {
        if (released) throw new ConvivaException("client released");
        return new PlayerStateManager();
    }

    public void releasePlayerStateManager(PlayerStateManager playerStateManager) throws ConvivaException {
        if (playerStateManager != null) playerStateManager.release();
    }

    public void release() throws ConvivaException {
        released = true;
        sessions.clear();
        attached.clear();
    }
}
