/*
 * Keeps only the client host; the url, the two timeouts, the payload and the delay are all
 * accepted but not retained.
 */
package app.ads.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.ClientScope;
import client.ClientHost;

public class ProbeEvent extends ClientScope {

    public ProbeEvent(@NonNull ClientHost clientHost, @Nullable String url3,
                      @NonNull int connectTimeout, @NonNull int readTimeout,
                      @NonNull String payload, @NonNull int delayMs) {
        super(clientHost);
    }
}
