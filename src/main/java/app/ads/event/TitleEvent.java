/*
 * Keeps only the title string; the segment count and the subtitle passed to the constructor are
 * not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class TitleEvent extends ClientScope {

    public final String title;

    public TitleEvent(@NonNull ClientHost clientHost,
                      @NonNull int segmentCount,
                      @NonNull String title,
                      @NonNull String subtitle) {
        super(clientHost);
        this.title = title;
    }
}
