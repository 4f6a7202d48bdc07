/*
 * Stores one boolean, fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

/** Event indicating a toggled state. */
public class StateEvent extends ClientScope {

    public final boolean active;

    public StateEvent(
        @NonNull final ClientHost clientHost,
        final boolean autoSelectLive) {
        super(clientHost);
        // The field takes the autoSelectLive argument directly.
        this.active = autoSelectLive;
    }
}
