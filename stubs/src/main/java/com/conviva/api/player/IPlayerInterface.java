// Stand-in for the legacy Conviva SDK 2.x (com.conviva.api, not served): called members only; keeps sessions and player state locally, sends nothing.
package com.conviva.api.player;

import com.conviva.api.ConvivaException;

public interface IPlayerInterface {
    void cleanup() throws ConvivaException;
}
