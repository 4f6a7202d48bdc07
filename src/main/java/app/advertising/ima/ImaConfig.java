package app.advertising.ima;

/**
 * The client-side ads settings handed to the public player.
 */
public final class ImaConfig {
}
