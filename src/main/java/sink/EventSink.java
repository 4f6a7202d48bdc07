package sink;

/**
 * Where the player's device-side observations go, for the web player page.
 */
public interface EventSink {
    void setOrientation(int orientation);
}
