package events;

/**
 * Whether the user has an active subscription.
 */
public class PremiumUserEvent {
    public final boolean premium;

    public PremiumUserEvent(boolean premium) {
        this.premium = premium;
    }
}
