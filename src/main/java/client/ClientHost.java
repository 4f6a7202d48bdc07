package client;

/**
 * The player an event comes from, as its payloads hold it.
 */
public interface ClientHost {
}
