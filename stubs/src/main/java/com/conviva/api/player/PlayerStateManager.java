// Stand-in for the legacy Conviva SDK 2.x (com.conviva.api, not served): called members only; keeps sessions and player state locally, sends nothing.
package com.conviva.api.player;

import com.conviva.api.Client;

public class PlayerStateManager {
    public enum PlayerState { STOPPED, PLAYING, BUFFERING, PAUSED, UNKNOWN, NOTMONITORED }

    private PlayerState playerState = PlayerState.UNKNOWN;
    private int bitrateKbps = -1;
    private int videoWidth = -1;
    private int videoHeight = -1;
    private boolean seeking;
    private String playerVersion;
    private String playerType;
    private String moduleName;
    private String moduleVersion;
    private IClientMeasureInterface clientMeasureInterface;
    private String lastError;

    public PlayerState getPlayerState() {
        return playerState;
    }

    public void setPlayerState(PlayerState state) {
        this.playerState = state;
    }

    public void setBitrateKbps(int bitrateKbps) {
        this.bitrateKbps = bitrateKbps;
    }

    public void setVideoWidth(int width) {
        this.videoWidth = width;
    }

    public void setVideoHeight(int height) {
        this.videoHeight = height;
    }

    /**
     * The seek position is ignored and only a flag is set. The Conviva manager reports the
     * position.
     */
    public void setPlayerSeekStart(int seekToPosMs) {
        seeking = true;
    }

    public void setPlayerSeekEnd() {
        seeking = false;
    }

    public void setPlayerVersion(String version) {
        this.playerVersion = version;
    }

    public void setPlayerType(String type) {
        this.playerType = type;
    }

    public void setModuleNameAndVersion(String name, String version) {
        this.moduleName = name;
        this.moduleVersion = version;
    }

    public void setClientMeasureInterface(IClientMeasureInterface clientMeasureInterface) {
        this.clientMeasureInterface = clientMeasureInterface;
    }

    /**
     * Keeps only the last message and ignores the severity. The Conviva manager reports the error
     * instead.
     */
    public void sendError(String message, Client.ErrorSeverity severity) {
        this.lastError = message;
    }

    public void release() {
        clientMeasureInterface = null;
        playerState = PlayerState.NOTMONITORED;
    }
}
