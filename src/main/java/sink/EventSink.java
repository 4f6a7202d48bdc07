package sink;

/**
 * Takes the player's analytics events by name, each with its JSON payload as text.
 */
public interface EventSink {
    void post(String name, String payload);

    void send(String name, String payload);
}
