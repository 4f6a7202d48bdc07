package events;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.HomePageContentArrayResponse;

/**
 * The home page was fetched (response set) or failed (error set); refresh is the caller's flag.
 */
public class HomeContentEvent {
    public final HomePageContentArrayResponse response;
    public final boolean refresh;
    public Throwable error;

    public HomeContentEvent(HomePageContentArrayResponse response, boolean refresh) {
        this.response = response;
        this.refresh = refresh;
    }
}
