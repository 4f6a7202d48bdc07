package client;

/**
 * The player an event comes from, as its payloads hold it.
 */
public interface ClientHost {
    /**
     * A part that is told of the player once it is built.
     */
    interface Listener {
        void attach(ClientHost player);
    }
}
