package app.analytics.core;

/**
 * The player's analytics that the public player holds.
 */
public final class AnalyticsTracker {
}
