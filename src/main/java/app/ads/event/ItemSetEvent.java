/*
 * Keeps only the list argument, assigned from a raw List to a list of Annotation, so element types
 * go unchecked; index and align are not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import annotation.Annotation;
import base.ClientScope;
import client.ClientHost;

import java.util.List;

public class ItemSetEvent extends ClientScope {

    public final List<Annotation> annotations;

    public ItemSetEvent(@NonNull ClientHost clientHost,
                        @NonNull int index,
                        @NonNull List text,
                        @NonNull String align) {
        super(clientHost);
        annotations = text;
    }
}
