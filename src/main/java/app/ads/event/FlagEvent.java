/*
 * Keeps one boolean, taken from the loop argument; scrollPlaylist and title are accepted but not
 * stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class FlagEvent extends ClientScope {
    public final boolean enabled;

    public FlagEvent(@NonNull ClientHost clientHost, boolean scrollPlaylist, boolean loop, String title) {
        super(clientHost);
        this.enabled = loop;
    }
}
