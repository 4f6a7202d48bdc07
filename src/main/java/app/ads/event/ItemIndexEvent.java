/*
 * Pairs a playlist item with an integer index taken from the chapterNumber argument; both are
 * fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import playlist.PlaylistItem;
import base.ClientScope;
import client.ClientHost;

public class ItemIndexEvent extends ClientScope {

    public final int index;
    public final PlaylistItem chapter;

    public ItemIndexEvent(@NonNull ClientHost clientHost, int chapterNumber, @NonNull PlaylistItem chapter) {
        super(clientHost);
        this.index = chapterNumber;
        this.chapter = chapter;
    }
}
