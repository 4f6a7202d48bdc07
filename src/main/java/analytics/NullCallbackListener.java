/*
 * Implements ProbeManager.ProbeListener with no members of its own; AnalyticsState.init installs
 * it.
 */
package analytics;

import probe.ProbeManager;

public class NullCallbackListener implements ProbeManager.ProbeListener {
}
