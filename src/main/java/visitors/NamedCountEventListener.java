package visitors;

import app.ads.event.NamedCountEvent;

/**
 * {@link OnSetupErrorListener} under the name its implementers use.
 */
public interface NamedCountEventListener extends OnSetupErrorListener {
    void onNamedCountEvent(NamedCountEvent event);

    @Override
    default void onSetupError(NamedCountEvent event) {
        onNamedCountEvent(event);
    }
}
