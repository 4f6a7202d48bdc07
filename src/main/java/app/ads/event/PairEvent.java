/*
 * Holds a key string and a value string, both fixed at construction; the two integer arguments x
 * and y are not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class PairEvent extends ClientScope {

    public final String key;
    public final String value;

    public PairEvent(@NonNull ClientHost clientHost,
                     @NonNull String keyData,
                     @NonNull String valueData,
                     int x, int y) {
        super(clientHost);
        this.key = keyData;
        this.value = valueData;
    }
}
