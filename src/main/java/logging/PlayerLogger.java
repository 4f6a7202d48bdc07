package logging;

/**
 * The player's logger that its config holds.
 */
public final class PlayerLogger {
}
