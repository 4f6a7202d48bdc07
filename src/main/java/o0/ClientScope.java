package o0;

import app.connection.ConnectionPool;

/** The HTTP client's handle on its connection pool: delegate is the pool itself. */
public final class ClientScope {
    public final ConnectionPool delegate;

    public ClientScope(ConnectionPool delegate) {
        this.delegate = delegate;
    }
}
