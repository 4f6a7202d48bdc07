/*
 * Pairs a list of Caption items with an integer count taken from the constructor's index argument;
 * both are fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import tracks.Caption;
import base.ClientScope;
import client.ClientHost;

import java.util.List;

public class ListIndexEvent extends ClientScope {

    public final List<Caption> segments;
    public final int count;

    public ListIndexEvent(@NonNull ClientHost clientHost, @NonNull List<Caption> items, int index) {
        super(clientHost);
        segments = items;
        count = index;
    }
}
