package visitors;

import app.ads.event.SwitchEvent;

/**
 * {@link OnViewableListener} for implementers of onSwitchEvent or of onSwitch.
 */
public interface VisitorI1 extends OnViewableListener {
    @Override
    default void onViewable(SwitchEvent event) {
        onSwitchEvent(event);
    }

    default void onSwitchEvent(SwitchEvent event) {
        onSwitch(event);
    }

    default void onSwitch(SwitchEvent event) {
    }
}
