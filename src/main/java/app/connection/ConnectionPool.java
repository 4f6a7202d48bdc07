package app.connection;

import java.util.ArrayDeque;
import java.util.Deque;

/** The HTTP client's pool of open connections; the transmitters lock it while they change state. */
public final class ConnectionPool {
    public final int maxIdleConnections;
    public final Deque<RealConnection> connections = new ArrayDeque<>();

    public ConnectionPool(int maxIdleConnections) {
        this.maxIdleConnections = maxIdleConnections;
    }
}
