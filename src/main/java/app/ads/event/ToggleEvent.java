/*
 * Stores one boolean in the muted field, taken from the loop argument and fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class ToggleEvent extends ClientScope {

    public final boolean muted;

    public ToggleEvent(@NonNull final ClientHost clientHost, final boolean loop) {
        super(clientHost);
        muted = loop;
    }
}
