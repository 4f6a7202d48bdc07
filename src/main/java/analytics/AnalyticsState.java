package analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.ClientConfig;
import model.ClientSettings;
import platform.AndroidSystemInterface;
import probe.ProbeManager;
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

  /**
   * Starts the analytics: one client for the app, which reports to the gateway of the settings.
   * The player screen then builds a tracker for each playback.
   */
  public static void init(Context context, String customerKey, ClientSettings settings) {
    sessionTracker = settings;
    metadata = new HashMap<>();
    observer = new NullEventListener();
    if (observers == null) {
      observers = new ArrayList<VideoAnalyticsWrapper>();
    }
    monitor = new HintedClient(new ClientConfig(new AndroidSystemInterface(context.getApplicationContext())), settings, customerKey);
    ProbeManager.getInstance().probeListener = new NullCallbackListener();
    // submitTask creates the executor that the trackers share
    submitTask(() -> { });
  }

  public static ConvivaVideoTracker buildVideoAnalytics(Context context) {
    ConvivaVideoTracker tracker = new ConvivaVideoTracker(context, monitor, sessionTracker, executor, observer);
    observers.add(tracker);
    return tracker;
  }

  /** The ad analytics of the playback that content tracks. */
  public static AdTracker buildAdAnalytics(Context context, VideoAnalyticsWrapper content) {
    AdTracker tracker = new AdTracker(context, monitor, sessionTracker, executor, observer, content);
    observers.add(tracker);
    return tracker;
  }

  public static void reportAppEvent(String name, Map attributes) {
    submitTask(new AppEventTask(name, attributes));
  }

  public static void release() {
    submitTask(new ReleaseTask());
  }
}
