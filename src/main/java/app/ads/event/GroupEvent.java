/*
 * Keeps a list of playlist items by reference; the adSource and adLabel strings are accepted but
 * not stored on the event.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import playlist.PlaylistItem;
import base.ClientScope;
import client.ClientHost;

import java.util.List;

public class GroupEvent extends ClientScope {

    public final List<PlaylistItem> items;

    public GroupEvent(@NonNull ClientHost clientHost, @NonNull String adSource,
                      @NonNull String adLabel, @NonNull List<PlaylistItem> items) {
        super(clientHost);
        this.items = items;
    }
}
