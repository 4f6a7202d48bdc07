package lifecycle;

import app.setup.SetupPayload;
import setup.SetupListener;

/**
 * {@link SetupListener} under the name its implementers use.
 */
public interface PlayerChangeListener extends SetupListener {
    void onPlayerChanged(SetupPayload event);

    @Override
    default void onSetup(SetupPayload event) {
        onPlayerChanged(event);
    }
}
