/*
 * Carries a list of tracks in a field that is not final, so it may be reassigned after
 * construction.
 */
package app.ads.event;

import client.ClientHost;
import tracks.Track;
import base.ClientScope;

import java.util.List;

public class PlaylistEvent extends ClientScope {

    public List<Track> tracks;

    public PlaylistEvent(ClientHost clientHost, List<Track> tracks) {
        super(clientHost);
        this.tracks = tracks;
    }
}
