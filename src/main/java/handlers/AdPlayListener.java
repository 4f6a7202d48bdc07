package handlers;

import app.ads.event.TaggedEvent;
import events.AdPlayEvent;
import visitors.OnAdPlayListener;

/**
 * {@link OnAdPlayListener} with the event as {@link AdPlayEvent}.
 */
public interface AdPlayListener extends OnAdPlayListener {
    void onAdPlay(AdPlayEvent event);

    @Override
    default void onAdPlay(TaggedEvent event) {
        onAdPlay(new AdPlayEvent());
    }
}
