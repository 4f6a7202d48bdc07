package app.setup;

/**
 * {@link setup.SetupListener} under the name its implementers use.
 */
public interface SetupListener extends setup.SetupListener {
    void onPlayerStateChanged(SetupPayload event);

    @Override
    default void onSetup(SetupPayload event) {
        onPlayerStateChanged(event);
    }
}
