package setup;

import app.setup.SetupPayload;

/**
 * {@link SetupListener} under the name its implementers use.
 */
public interface SetupReadyListener extends SetupListener {
    void onSetupReady(SetupPayload event);

    @Override
    default void onSetup(SetupPayload event) {
        onSetupReady(event);
    }
}
