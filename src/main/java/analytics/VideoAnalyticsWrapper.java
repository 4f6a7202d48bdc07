/*
 * Turns metric reports from the player into updates on one PlaybackSession. reportMetric2 switches
 * on the metric key. Some values are written into session fields, often under the session lock,
 * and fire its onSessionEnd, onSessionStart or onHeartbeat hooks. Seeks, state changes and log
 * messages are queued on the executor. Unrecognised keys become custom tags sent through the
 * client's task runner. release2 and reportMetric2 first check through isNotConfigured that the
 * client exists and is active.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.conviva.api.ConvivaException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import logging.Logger;
import app.media2.MediaUtils;

public class VideoAnalyticsWrapper {
    /**
     * This client is checked by isNotConfigured, sends custom tag tasks, and is handed to the
     * session controller.
     */
    public HintedClient analytics;
    public EventCallback listener;
    /**
     * This logger comes from the client settings; when it is null, bitrate-change and severity
     * messages are dropped.
     */
    public Logger metricsReporter = null;
    /**
     * The session controller is chosen in the constructor, and every metric update reads or writes
     * its fields.
     */
    public PlaybackSession state;
    /**
     * This is the queue for deferred work; when it is null or shut down, submitted tasks are
     * silently dropped.
     */
    public ExecutorService executor;

    public VideoAnalyticsWrapper(Context context, HintedClient hintedClient, model.ClientSettings clientSettings, boolean adAware, ExecutorService executorService, EventCallback eventCallback) {
        analytics = hintedClient;
        metricsReporter = clientSettings.getLogger();
        // adAware selects the controller that can open ad sessions as children of a parent
        // session.
        if (adAware) {
            this.state = new AdAwareSessionController(hintedClient, clientSettings.getLogger());
        } else {
            this.state = new SessionController(hintedClient, clientSettings.getLogger());
        }
        this.listener = eventCallback;
        executor = executorService;
    }

    /**
     * Returns true and logs an error when the client is missing or inactive, and callers return
     * early on true.
     */
    public boolean isNotConfigured(String str) {
        ClientInstance clientInstance = analytics;
        if (clientInstance != null && clientInstance.isActive()) {
            return false;
        }
        Log.e("g0", str + ": ConvivaVideoAnalytics not yet configured");
        return true;
    }

    /**
     * The message is logged on the executor, so it runs after tasks queued earlier and not at all
     * once the executor is shut down.
     */
    public void logMessage(String str, int i) {
        submitTask(new SeverityReportTask(this, i, str));
    }

    public void release2() {
        if (isNotConfigured("release()")) {
            return;
        }
        PlaybackSession playbackSession = state;
        // Playback is marked as no longer requested before the session is reset.
        if (playbackSession.playbackRequested) {
            playbackSession.setPlaybackRequested(false);
        }
        state.resetSession();
        // Observer removal is attempted only when a listener was given, and only while the shared
        // AnalyticsState client is active. Otherwise an error is logged and this wrapper is not
        // removed.
        if (listener != null) {
            ClientInstance client = AnalyticsState.monitor;
            if (client == null || !client.isActive()) {
                Map<String, Object> map = AnalyticsState.metadata;
                Log.e("s0.z", "release() : ConvivaVideoAnalytics not yet configured");
                return;
            }
            AnalyticsState.observers.remove(this);
        }
    }

    /**
     * For a started session whose viewerId differs from the first value, stores the first value as
     * viewerId and the second as playerName, then calls onSessionEnd. Sending the same first value
     * twice fires only once. The check and the writes share the session lock.
     */
    public final void updateCdnIp(String str, String str2) {
        PlaybackSession playbackSession = state;
        synchronized (playbackSession) {
            if (playbackSession.started && (playbackSession.viewerId == null || !playbackSession.viewerId.equals(str))) {
                playbackSession.viewerId = str;
                playbackSession.playerName = str2;
                playbackSession.onSessionEnd();
            }
        }
    }

    /**
     * Arguments arrive untyped, and each case casts them to the type it expects (Integer, Boolean
     * or Long), so a value of another type throws ClassCastException. Too few arguments make a
     * case a no-op, except for seek start and seek end.
     */
    public void reportMetric2(String str, Object... objArr) {
        if (isNotConfigured("reportMetric()")) {
            return;
        }
        switch (str) {
            case "Conviva.playback_bitrate":
                if (objArr.length >= 1) {
                    // The optional Boolean second argument marks a change requested by the library
                    // rather than by the app; it changes only the log message.
                    updateBitrate(((Integer) objArr[0]).intValue(), false, objArr.length >= 2 && ((Boolean) objArr[1]).booleanValue());
                    return;
                }
                return;
            case "Conviva.playback_seek_started":
                if (objArr.length >= 1) {
                    submitTask(new SeekStartTask(this, ((Integer) objArr[0]).intValue()));
                    return;
                } else {
                    // With no position given, -1 is passed to SeekStartTask.
                    submitTask(new SeekStartTask(this, -1));
                    return;
                }
            case "Conviva.playback_seek_ended": {
                // Queued behind any earlier seek start, and ignores any arguments.
                submitTask(new Runnable() {
                    @Override
                    public void run() {
                        PlaybackSession playbackSession = state;
                        if (playbackSession != null) {
                            playbackSession.setPausedState(false, -1);
                        }
                    }
                });
                return;
            }
            case "Conviva.playback_frame_rate":
                if (objArr.length >= 1) {
                    int frameRate = ((Integer) objArr[0]).intValue();
                    PlaybackSession playbackSession = state;
                    // The value is ignored until the session has started; it is stored in
                    // bufferCount before onSessionStart fires.
                    if (playbackSession == null || !playbackSession.started) {
                        return;
                    }
                    playbackSession.bufferCount = frameRate;
                    playbackSession.onSessionStart();
                    return;
                }
                return;
            case "Conviva.playback_cdn_ip":
                // A single argument is accepted with an empty second value, and no arguments does
                // nothing.
                if (objArr.length >= 2) {
                    updateCdnIp(String.valueOf(objArr[0]), String.valueOf(objArr[1]));
                    return;
                } else if (objArr.length == 1) {
                    updateCdnIp(String.valueOf(objArr[0]), "");
                    return;
                } else {
                    return;
                }
            case "Conviva.playback_avg_bitrate":
                if (objArr.length >= 1) {
                    updateBitrate(((Integer) objArr[0]).intValue(), true, objArr.length >= 2 && ((Boolean) objArr[1]).booleanValue());
                    return;
                }
                return;
            case "Conviva.playback_state":
                if (objArr.length >= 1) {
                    // The state argument goes through String.valueOf before being mapped, so any
                    // object is accepted; the mapped value is handed to a queued HeapItem.
                    submitTask(new HeapItem(this, android.support.v4.media.EnumNames.monitorStateOf(String.valueOf(objArr[0]))));
                    return;
                }
                return;
            case "Conviva.playback_dropped_frames_count":
                if (objArr.length >= 1) {
                    int droppedFrames = ((Integer) objArr[0]).intValue();
                    PlaybackSession playbackSession = state;
                    // Zero or negative counts are dropped; a positive count is stored in startTime
                    // and followed by onHeartbeat.
                    if (playbackSession == null || droppedFrames <= 0 || !playbackSession.started) {
                        return;
                    }
                    playbackSession.startTime = droppedFrames;
                    playbackSession.onHeartbeat();
                    return;
                }
                return;
            case "Conviva.playback_encoded_frame_rate":
                if (objArr.length >= 1) {
                    int encodedFrameRate = ((Integer) objArr[0]).intValue();
                    // The value is merged as a one-entry metadata map under the key
                    // Conviva.encodedFrameRate, and this case has no started check.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("Conviva.encodedFrameRate", Integer.valueOf(encodedFrameRate));
                    state.mergeMetadata(hashMap);
                    return;
                }
                return;
            case "Conviva.playback_head_time":
                if (objArr.length >= 1) {
                    // This value must be a Long, so an Integer argument fails the cast.
                    long headTime = ((Long) objArr[0]).longValue();
                    PlaybackSession playbackSession = state;
                    if (playbackSession == null || !playbackSession.started) {
                        return;
                    }
                    playbackSession.playbackPosition = headTime;
                    return;
                }
                return;
            case "Conviva.playback_buffer_length":
                if (objArr.length >= 1) {
                    // Unlike head time, the buffer length must be passed as an Integer and is
                    // widened to long.
                    long bufferLength = ((Integer) objArr[0]).intValue();
                    PlaybackSession playbackSession = state;
                    if (playbackSession == null || !playbackSession.started) {
                        return;
                    }
                    playbackSession.lastPosition = bufferLength;
                    return;
                }
                return;
            case "Conviva.playback_resolution":
                if (objArr.length >= 2) {
                    int width = ((Integer) objArr[0]).intValue();
                    int height = ((Integer) objArr[1]).intValue();
                    PlaybackSession playbackSession = state;
                    if (playbackSession == null) {
                        return;
                    }
                    synchronized (playbackSession) {
                        if (playbackSession.started) {
                            // Negative sizes are clamped to 0; for example, (-1, 720) is stored as
                            // (0, 720). onSessionEnd fires only when either stored value actually
                            // changes.
                            int clampedWidth = Math.max(width, 0);
                            int clampedHeight = Math.max(height, 0);
                            if (playbackSession.playingCount != clampedWidth || playbackSession.seekCount != clampedHeight) {
                                playbackSession.playingCount = clampedWidth;
                                playbackSession.seekCount = clampedHeight;
                                playbackSession.onSessionEnd();
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                // Any other key is a custom metric: the first two arguments become a tag key and
                // value for the session named by the controller's current sessionKey.
                if (objArr.length >= 2) {
                    String key = String.valueOf(objArr[0]);
                    String value = String.valueOf(objArr[1]);
                    if (MediaUtils.isNonEmpty(key)) {
                        try {
                            ClientInstance clientInstance = analytics;
                            int sessionKey = state.sessionKey;
                            // An inactive client raises the exception caught below, so no tag is
                            // sent and only a stack trace is printed.
                            if (!clientInstance.isActive()) {
                                throw new ConvivaException("This instance of Conviva.Client is not active.");
                            }
                            SetTagTask setTagTask = new SetTagTask(clientInstance, sessionKey, key, value);
                            clientInstance.taskRunner.execute(setTagTask, "Client.updateCustomMetric");
                            return;
                        } catch (ConvivaException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // This is reached when MediaUtils.isNonEmpty rejects the key; the message goes
                    // through the queued SeverityReportTask at level 4.
                    logMessage("reportMetric() : Metric key is not a valid string", 4);
                    return;
                }
                return;
        }
    }

    /**
     * Writes avgBitrate or bitrate, depending on average, and fires onSessionEnd on a change, but
     * only for a started session. The change flag used for logging is computed before taking the
     * lock and without the started check, so a new value is logged even before the session starts.
     */
    public final void updateBitrate(int bitrate, boolean average, boolean userRequested) {
        String message;
        PlaybackSession playbackSession = state;
        if (playbackSession != null) {
            boolean changed = false;
            if (bitrate != (average ? playbackSession.avgBitrate : playbackSession.bitrate)) {
                changed = true;
            }
            synchronized (playbackSession) {
                if (playbackSession.started) {
                    if (average) {
                        if (playbackSession.avgBitrate != bitrate) {
                            playbackSession.avgBitrate = bitrate;
                            playbackSession.onSessionEnd();
                        }
                    } else if (playbackSession.bitrate != bitrate) {
                        playbackSession.bitrate = bitrate;
                        playbackSession.onSessionEnd();
                    }
                }
            }
            if (changed && metricsReporter != null) {
                // For example, an average change with userRequested false logs "Avg Bitrate change
                // requested from the application" at level 2.
                String str = average ? "Avg " : "";
                if (userRequested) {
                    message = "Bitrate change requested from the Conviva Library";
                } else {
                    message = "Bitrate change requested from the application";
                }
                metricsReporter.log(String.format("%s%s", str, message), 2);
            }
        }
    }

    /**
     * Exceptions from submit, such as a rejected task, are caught and printed instead of reaching
     * the caller.
     */
    public void submitTask(@NonNull Runnable runnable) {
        try {
            if (executor == null || executor.isShutdown()) {
                return;
            }
            executor.submit(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This interface has no methods; whether one was supplied only decides whether release2
     * attempts observer removal.
     */
    public interface EventCallback {

    }

    public interface Listener {

    }

    /**
     * The app's callback, which each session update polls (PlayerActivity.AnalyticsListener).
     */
    public interface MetricType {
    }
}
