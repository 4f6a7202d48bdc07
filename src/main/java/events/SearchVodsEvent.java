package events;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchItemMultimedia;

/**
 * A further page of videos found by a search.
 */
public class SearchVodsEvent {
    public final SearchItemMultimedia multimedias;

    public SearchVodsEvent(SearchItemMultimedia multimedias) {
        this.multimedias = multimedias;
    }
}
