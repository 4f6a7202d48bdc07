package player.events;

/**
 * Told when the web player starts buffering on the native side's behalf.
 */
public interface PlayerEventSink {
    void onBuffer();
}
