/*
 * Runnable queued by AnalyticsState.release that tears down the global analytics state on the
 * shared executor. It detaches the probe listener, releases every tracker wrapper, and schedules
 * client cleanup on the client's own task runner. It then clears the static fields and shuts the
 * executor down. Setting executor to null lets a later submitTask create a fresh one.
 */
package analytics;

import android.util.Log;

import java.util.ArrayList;

import probe.ProbeManager;

public class ReleaseTask implements Runnable {

  @Override
  public void run() {
    if (AnalyticsState.monitor == null || !AnalyticsState.monitor.isActive()) {
      Log.e("s0.z", "release() : ConvivaVideoAnalytics not yet configured");
      return;
    }

    ProbeManager probeManager = ProbeManager.getInstance();
    synchronized ("ConvivaProcessObserver") {
      probeManager.probeListener = null;
    }
    // A copy, since release2 removes each wrapper from the list.
    for (VideoAnalyticsWrapper waw : new ArrayList<>(AnalyticsState.observers)) {
      waw.release2();
    }

    // release monitor
    try {
      ClientInstance client = AnalyticsState.monitor;
      // Cleanup is scheduled only once and only for a live client.
      if (!client.released && client.isActive()) {
        client.taskRunner.execute(new ReleaseCleanupTask(client), "Client.release");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // clear static data models
    AnalyticsState.sessionTracker.release();
    if (AnalyticsState.metadata != null) {
      AnalyticsState.metadata.clear();
    }
    // After this, init must run again before trackers are built, because it recreates observers
    // and the other shared state.
    AnalyticsState.metadata = null;
    AnalyticsState.monitor = null;
    AnalyticsState.observers.clear();
    AnalyticsState.observers = null;
    AnalyticsState.observer = null;

    // kill executor
    try {
      AnalyticsState.executor.shutdown();
      AnalyticsState.executor = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
