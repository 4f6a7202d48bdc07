package visitors;

import app.ads.event.ToggleEvent;

/**
 * {@link OnControlBarVisibilityListener} under the name its implementers use.
 */
public interface VisitorB1 extends OnControlBarVisibilityListener {
    void onToggleEvent(ToggleEvent event);

    @Override
    default void onControlBarVisibility(ToggleEvent event) {
        onToggleEvent(event);
    }
}
