package base;

import client.ClientHost;

/**
 * Base of the player's event payloads: each event keeps the player it comes from.
 */
public class ClientScope {

    public final ClientHost player;

    public ClientScope(ClientHost player) {
        this.player = player;
    }
}
