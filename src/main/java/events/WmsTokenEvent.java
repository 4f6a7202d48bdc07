package events;

import http.ResponsePayload;

/**
 * A new stream token arrived; tracker holds the token text.
 */
public class WmsTokenEvent {
    public final boolean isFavorite;
    public final ResponsePayload tracker;

    public WmsTokenEvent(boolean isFavorite, ResponsePayload tracker) {
        this.isFavorite = isFavorite;
        this.tracker = tracker;
    }
}
