/*
 * Runnable that AnalyticsState.reportAppEvent queues on the shared executor; when run, it forwards
 * one named app event and its attributes to the global client, or logs and drops the event if that
 * client is missing or inactive.
 */
package analytics;

import android.util.Log;

import com.conviva.api.ConvivaException;

import java.util.Map;

public class AppEventTask implements Runnable {

  public final String eventName;
  public final Map attributes;

  public AppEventTask(String eventName, Map attributes) {
    this.eventName = eventName;
    this.attributes = attributes;
  }

  @Override
  public void run() {
    if (AnalyticsState.monitor == null || !AnalyticsState.monitor.isActive()) {
      Log.e("s0.z", "reportAppEvent() : ConvivaVideoAnalytics not yet configured");
      return;
    }

    try {
      // A ConvivaException from the client is swallowed, so a failed send leaves the queue running
      // and reports nothing.
      AnalyticsState.monitor.sendAppEvent(-2, eventName,
          attributes);
    } catch (ConvivaException e) {
      // ignored
    }
  }
}
