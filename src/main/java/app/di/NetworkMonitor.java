package app.di;

/**
 * Component module for the network layer; NetworkProvider takes it when it builds the HTTP
 * client.
 */
public final class NetworkMonitor {
}
