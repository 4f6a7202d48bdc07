package app.setup;

import app.config.ViewHost;
import base.ClientScope;
import client.ClientHost;

/**
 * The "setup" event: the player and the config it is set up with.
 */
public class SetupPayload extends ClientScope {

    public final ViewHost config;

    public SetupPayload(ClientHost player, ViewHost config) {
        super(player);
        this.config = config;
    }
}
