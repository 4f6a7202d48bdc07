package m5;

import n5.Platform;
import o0.ClientScope;

import okhttp3.EventListener;

/**
 * The HTTP client whose calls a transmitter runs: its connection pool and the factory of its
 * calls' event listeners. Loading it installs the client's internal access.
 */
public class HttpClient {
    static {
        Platform.instance = new InternalImpl();
    }

    public ClientScope connectionPool;
    public EventListener.Factory eventListenerFactory;

    /** The client's internal access, which a transmitter takes before it reads the client's pool. */
    public static final class InternalImpl extends Platform {
    }
}
