package sink;

/**
 * Where the player's device-side observations and analytics events go, for the web player page;
 * an analytics event goes by name, with its JSON payload as text.
 */
public interface EventSink {
    void setOrientation(int orientation);

    void post(String name, String payload);

    void send(String name, String payload);
}
