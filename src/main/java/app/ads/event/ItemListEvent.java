/*
 * Carries a list of playlist items; the field refers to the caller's list itself, so later changes
 * to that list show through.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import playlist.PlaylistItem;
import base.ClientScope;
import client.ClientHost;

import java.util.List;

public class ItemListEvent extends ClientScope {

    public final List<PlaylistItem> chapters;

    public ItemListEvent(@NonNull ClientHost clientHost, @NonNull List<PlaylistItem> chapters) {
        super(clientHost);
        this.chapters = chapters;
    }
}
