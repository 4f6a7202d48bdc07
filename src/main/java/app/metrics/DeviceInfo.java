package app.metrics;

/**
 * The device's description that the player's setup is handed; nothing reads it yet.
 */
public final class DeviceInfo {
}
