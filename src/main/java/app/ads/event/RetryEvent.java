/*
 * Carries an integer attempt count, fixed at construction, with no check on its sign.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class RetryEvent extends ClientScope {

    public final int attempts;

    public RetryEvent(@NonNull final ClientHost clientHost, final int attempts) {
        super(clientHost);
        this.attempts = attempts;
    }
}
