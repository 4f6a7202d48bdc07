/*
 * Pairs a list of audio tracks with an integer count; the constructor stores the caller's list
 * reference as given, without copying it.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import app.media.AudioTrack;
import base.ClientScope;
import client.ClientHost;

import java.util.List;

public class CountedListEvent extends ClientScope {

    public final List<AudioTrack> pods;
    public final int count;

    public CountedListEvent(@NonNull ClientHost clientHost, @NonNull List<AudioTrack> columns, int args) {
        super(clientHost);
        pods = columns;
        count = args;
    }
}
