package app.ads2;

/**
 * The DAI plugin's settings, as the DAI bridge is given them; nothing reads a member of them yet.
 */
public final class DaiConfig {
}
