package visitors;

import app.ads.event.NamedCountEvent;

/**
 * {@link OnSetupErrorListener} for implementers of onNamedCountEvent or of onNamedCount.
 */
public interface VisitorY0 extends OnSetupErrorListener {
    @Override
    default void onSetupError(NamedCountEvent event) {
        onNamedCountEvent(event);
    }

    default void onNamedCountEvent(NamedCountEvent event) {
        onNamedCount(event);
    }

    default void onNamedCount(NamedCountEvent event) {
    }
}
