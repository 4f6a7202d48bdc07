package events;

import app.ads.event.ToggleEvent;

/**
 * The "controlbarVisibility" event for handlers.ControlBarVisibilityListener, read from
 * {@link ToggleEvent}.
 */
public class ControlBarVisibilityEvent {

    public final boolean visible;

    public ControlBarVisibilityEvent(ToggleEvent event) {
        visible = event.muted;
    }
}
