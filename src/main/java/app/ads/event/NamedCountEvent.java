/*
 * Pairs a label string with an integer count, taken from the source and age arguments
 * respectively; both are fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class NamedCountEvent extends ClientScope {

    public final String label;
    public final int count;

    public NamedCountEvent(@NonNull ClientHost clientHost, @NonNull String source, int age) {
        super(clientHost);
        label = source;
        count = age;
    }
}
