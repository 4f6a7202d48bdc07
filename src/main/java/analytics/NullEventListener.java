/*
 * Implements VideoAnalyticsWrapper.EventCallback with no members; AnalyticsState.init uses one as
 * the shared observer.
 */
package analytics;

public class NullEventListener implements VideoAnalyticsWrapper.EventCallback {
}
