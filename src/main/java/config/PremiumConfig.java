package config;

/**
 * How long a subscription check stays fresh, in milliseconds: within it UserSessionManager reuses
 * the stored answer instead of asking the server again.
 */
public final class PremiumConfig {
    public static final Integer PREMIUM_CHECK_INTERVAL = 10 * 60 * 1000;

    private PremiumConfig() {
    }
}
