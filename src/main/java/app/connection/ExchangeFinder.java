package app.connection;

/** Finds a connection for a call's exchange; connectingConnection is the one being set up. */
public final class ExchangeFinder {
    public RealConnection connectingConnection;
}
