/*
 * Carries a list of ItemHolder entries by reference; the lang argument is required by the
 * signature but is not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import app.player.ItemHolder;
import base.ClientScope;
import client.ClientHost;

import java.util.List;

public class ListEvent extends ClientScope {

    public final List<ItemHolder> captions;

    public ListEvent(@NonNull final ClientHost clientHost, @NonNull final String lang,
                     @NonNull final List<ItemHolder> captions) {
        super(clientHost);
        this.captions = captions;
    }
}
