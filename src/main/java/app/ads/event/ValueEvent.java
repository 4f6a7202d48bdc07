/*
 * Stores one integer taken from the second integer argument, minLength1; the first, minLength, is
 * not kept.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class ValueEvent extends ClientScope {

    public final int value;

    public ValueEvent(@NonNull ClientHost clientHost, @NonNull int minLength, @NonNull int minLength1) {
        super(clientHost);
        value = minLength1;
    }
}
