package visitors;

import app.ads.event.NamedCountEvent;

/**
 * {@link OnSetupErrorListener} under the name its implementers use.
 */
public interface NamedCountListener extends OnSetupErrorListener {
    void onNamedCount(NamedCountEvent event);

    @Override
    default void onSetupError(NamedCountEvent event) {
        onNamedCount(event);
    }
}
