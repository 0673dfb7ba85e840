// Stand-in for the legacy Conviva SDK 2.x (com.conviva.api, not served): called members only; keeps sessions and player state locally, sends nothing.
package com.conviva.api;

public class ClientSettings {
    public final String customerKey;
    public String gatewayUrl;

    public ClientSettings(String customerKey) {
        this.customerKey = customerKey;
    }
}
