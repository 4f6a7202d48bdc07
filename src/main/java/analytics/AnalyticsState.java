package analytics;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import probe.ClientSettings;
import util.NamedThreadFactory;

public class AnalyticsState {

  public static ClientSettings sessionTracker;
  public static Map<String, Object> metadata;
  public static HintedClient monitor;
  public static VideoAnalyticsWrapper.EventCallback observer;
  public static List<VideoAnalyticsWrapper> observers = new ArrayList<VideoAnalyticsWrapper>();
  public static ExecutorService executor;

  /**
   * Runs tasks one at a time on a single, lazily created thread. Exceptions while submitting are
   * printed, never thrown.
   */
  public static void submitTask(@NonNull Runnable task) {
    try {
      // ignore if we're already shut down
      if (executor != null && executor.isShutdown()) {
        return;
      }
      // create/recreate executor if needed
      if (executor == null) {
        executor = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("ConvivaAnalytics"));
      }
      // submit the task
      if (executor != null && !executor.isShutdown()) {
        executor.submit(task);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
