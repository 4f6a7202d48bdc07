package handlers;

import app.ads.event.ToggleEvent;
import events.ControlBarVisibilityEvent;
import visitors.OnControlBarVisibilityListener;

/**
 * {@link OnControlBarVisibilityListener} with the event as {@link ControlBarVisibilityEvent}.
 */
public interface ControlBarVisibilityListener extends OnControlBarVisibilityListener {
    void onControlBarVisibility(ControlBarVisibilityEvent event);

    @Override
    default void onControlBarVisibility(ToggleEvent event) {
        onControlBarVisibility(new ControlBarVisibilityEvent(event));
    }
}
