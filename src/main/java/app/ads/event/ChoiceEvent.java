/*
 * Keeps only the client host; the playlist item, flag and clipIn arguments are accepted but not
 * stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import playlist.PlaylistItem;
import base.ClientScope;
import client.ClientHost;

public class ChoiceEvent extends ClientScope {

    public ChoiceEvent(@NonNull ClientHost clientHost, @NonNull PlaylistItem window,
                       boolean flag, int clipIn) {
        super(clientHost);
    }
}
