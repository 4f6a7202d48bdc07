package events;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchDetails;

/**
 * The results of a search, programmes and videos.
 */
public class SearchEvent {
    public final SearchDetails details;

    public SearchEvent(SearchDetails details) {
        this.details = details;
    }
}
