package visitors;

import app.ads.event.ActiveEvent;

/**
 * {@link OnMuteListener} under the name its implementers use.
 */
public interface VisitorZ0 extends OnMuteListener {
    void onActiveEvent(ActiveEvent event);

    @Override
    default void onMute(ActiveEvent event) {
        onActiveEvent(event);
    }
}
