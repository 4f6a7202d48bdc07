package analytics;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import errors.CaptionsRepository;
import logging.Logger;
import model.AdBreakType;
import model.AdPlacement;
import model.ProbeConfig;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;
import scheduling.ClientScope;

/**
 * Class that represents state of a playback session
 */
public abstract class PlaybackSession {
    /**
     * Cast to PlayerActivity.AnalyticsListener in fireListenerEvent, so any other listener type
     * fails there with ClassCastException.
     */
    public VideoAnalyticsWrapper.MetricType listener;
    public HintedClient client;
    public String playerName;
    public String viewerId;

    // Flag used to determine if the listener is currently being notified
    public boolean reporting = false;

    /**
     * Flag used to determine if session tracking is currently active
     **/
    public boolean started = false;

    /**
     * Weak so a child session does not keep its parent alive; getParentSession returns null once
     * the parent is collected.
     */
    public WeakReference<PlaybackSession> parentSession = null;

    public Map<String, Object> sessionMetadata = null;

    // Metadata of the ad break in progress
    public Map<String, Object> playbackInfo = null;

    public boolean playbackRequested = false;

    /**
     * Defaults of this group are restored by setPlaybackRequested(false), so keep both places in
     * step when changing one.
     */
    public int pollIntervalSec = 5;
    public ClientScope heartbeatTask;
    public boolean isPaused = false;
    public int playerStateCode = -1;
    public double playbackPosition = -1;
    public int bufferCount = 0;
    public int startTime = -1;
    public int playCount = 0;
    public int adPlayCount = 0;
    public int playingCount = 0;
    public int seekCount = 0;
    public String streamUrl = null;
    public CaptionsRepository errorInfo = null;
    public Map<String, Object> playerInfo = null;
    public Map<String, String> sessionTags = null;
    public Map<String, String> sessionTagsCopy = null;
    public ProbeConfig sessionInfo = null;
    public int taskState = -2;

    // Placement of the ad break in progress
    public AdPlacement adBreakPosition = null;

    public Logger logger;
    public double lastPosition = -1;

    // The client's key of this playback's session; -2 while there is none
    public int sessionKey = -2;
    // Bitrates in kbps; -1 while unknown
    public int bitrate = -1;
    public int avgBitrate = -1;


    //==============================================================================================
    // Internal state handling
    //==============================================================================================

    public final synchronized void fireListenerEvent() {
        //No Event required for sessions which are not started
        if (!started)
            return;
        if (reporting)
            return;
        if (listener == null)
            return;

        reporting = true;
        ((PlayerActivity.AnalyticsListener) listener).onSessionUpdate();
        // Not in a finally block, so an exception from the listener leaves reporting true and
        // later events are silently skipped.
        reporting = false;
    }

    /**
     * Safe to call repeatedly; the task reference is always dropped.
     */
    public final void cancelHeartbeat() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
        }
        heartbeatTask = null;
    }

    //==============================================================================================
    // Override by subclass
    //==============================================================================================

    public void onSessionStart() {  }

    public void onPlayerPaused(boolean isPaused) { }

    /**
     * Called when playback is requested
     */
    public void onPlaybackStarted() { }

    public void onBufferChanged(int bufferState) { }

    /**
     * Called when a requested playback ends
     */
    public void onPlaybackStopped() { }

    public void onMetadataUpdated() { }

    public void onErrorReported() { }

    public void onPlayerStateChanged() { }

    public void onContentChanged() { }

    /**
     * Called by AdBreakStartedTask only for SEPARATE placements, after onAdBreakBegun.
     */
    public synchronized void onAdBreakStarted(AdBreakType adType, AdPlacement adPlacement) { }

    public void onAdBreakEnded() { }

    /**
     * Called by AdBreakEndedTask before onAdBreakEnded, and only when the break was SEPARATE.
     */
    public synchronized void onSeparateAdBreakEnd() { }

    public void onAdBreakBegun(AdPlacement adPlacement) { }


    //==============================================================================================
    // Public methods
    //==============================================================================================

    public synchronized PlaybackSession getParentSession() {
        if (parentSession == null)
            return null;
        return parentSession.get();
    }

    public void onHeartbeat() {

    }

    /**
     * Chooses the ad counter or the content counter; both are reset to 0 when a playback ends.
     */
    public int getCount(boolean isAdBreak) {
        return isAdBreak ? this.adPlayCount : this.playCount;
    }

    /**
     * Maps are cleared in place, so read-only views handed out earlier by getSessionMetadata
     * become empty too.
     */
    public synchronized void endSession() {
        //Stop any ongoing heartbeat logic
        cancelHeartbeat();

        //Clear local state
        listener = null;
        started = false;
        if(sessionTags != null) {
            sessionTags.clear();
            sessionTags = null;
        }
        if(sessionInfo != null) {
            sessionInfo.tags.clear();
            sessionInfo = null;
        }
        if(sessionMetadata != null) {
            sessionMetadata.clear();
            sessionMetadata = null;
        }
    }

    public void onSessionEnd() { }

    /**
     * Ends the session tracking after the playback ended (VideoAnalyticsWrapper.release2).
     */
    public abstract void resetSession();

    /**
     * Get playback info
     * @return Map containing playback info
     */
    public synchronized Map<String, Object> getPlaybackInfo() {
        if (playbackInfo != null) {
            return Collections.unmodifiableMap(playbackInfo);
        }
        return null;
    }

    /**
     * Set all current metadata
     * @param metadata New metadata for asset
     */
    public final synchronized void replaceMetadata(Map<String, Object> metadata) {
        Map<String, Object> oldMetadata = sessionMetadata;
        fireListenerEvent();
        sessionMetadata = MetadataHelper.merge(this.sessionMetadata, metadata);
        if (getSessionMetadata() != null) {
            sessionInfo = new ProbeConfig();
            //This would reset session tags.
            sessionTags = new HashMap<String, String>();
            sessionTagsCopy = new HashMap<String, String>();
            onMetadataUpdated();
        }
    }

    /**
     * Combine metadata with pre-existing metadata
     * If the values doesnt already exist, then it will be added
     * otherwise it will be updated
     * @param metadata Additional metadata to be added
     */
    public synchronized void mergeMetadata(Map<String, Object> metadata) {
        if (!started || metadata == null)
            return;
        if(sessionMetadata == null) {
            // No metadata yet, so this takes the replace path, which also resets the session tags.
            replaceMetadata(metadata);
            return;
        }

        boolean isRefreshNeeded = false;
        for(Map.Entry<String,Object> entry : metadata.entrySet()){
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null)
                continue;
            // One differing non-null value is enough; the whole map is then merged.
            if (!value.equals(sessionMetadata.get(key))) {
                isRefreshNeeded = true;
                break;
            }
        }

        if (!isRefreshNeeded)
            return;

        fireListenerEvent();
        //Copy into the updated metadata
        sessionMetadata = MetadataHelper.merge(sessionMetadata, metadata);
        onMetadataUpdated();
    }

    /**
     * Get session metadata
     * @return Map with the session metadata
     */
    public synchronized Map<String, Object> getSessionMetadata() {
        if(sessionMetadata != null)
            return Collections.unmodifiableMap(sessionMetadata);
        return null;
    }

    /**
     * Set playback requested flag
     *
     * @param requested Flag indicating the playback status
     */
    public synchronized void setPlaybackRequested(boolean requested) {
        // Check for invalid event
        if (!started) {
            return;
        }

        if (playbackRequested == requested) {
            logger.log(" Invalid attempt to report Playback requested. Did you report ended for previous playback?", 4);
            return;
        }
        fireListenerEvent();


        // Only the true-to-false transition gets here. onPlaybackStopped runs before the reset, so
        // subclasses still see the final counters.
        if (playbackRequested) {
            onPlaybackStopped();
            // cancel heart beat task
            cancelHeartbeat();
            pollIntervalSec = 5;
            taskState = -2;
            playCount = 0;
            adPlayCount = 0;
            seekCount = 0;
            playingCount = 0;
            playbackPosition = -1;
            bufferCount = 0;
            lastPosition = -1;
            startTime = -1;
            isPaused = false;
            playerStateCode = -1;
        }

        this.playbackRequested = requested;

        // The first heartbeat is scheduled 1000 ms after the request.
        if (requested) {
            onPlaybackStarted();
            // Heartbeat starts after 1 second
            heartbeatTask = AnalyticsRuntime.getInstance().scheduler.schedule(new InvokeStopRunnable(this), 1000);
        }
    }

    /**
     * Update player state
     * @param isPaused Flag indicating whether player is paused or not.
     * @param code Player state
     */
    public synchronized void setPausedState(boolean isPaused , int code) {
        if(!started)
            return;

        fireListenerEvent();
        this.isPaused = isPaused;
        playerStateCode = code;

        onPlayerStateChanged();
    }

    /**
     * Set error message
     * @param errorInfo error information
     */
    public synchronized void setError(CaptionsRepository errorInfo) {
        //Check for invalid event
        if(!started)
            return;

        fireListenerEvent();
        this.errorInfo = errorInfo;
        onErrorReported();

    }

    /**
     * @param streamUrl url of stream
     * @param playerInfo Map containing playerInfo
     */
    public synchronized void setStreamInfo(String streamUrl, Map<String, Object> playerInfo) {
        if (!started)
            return;

        //The url must not be null
        if (streamUrl == null)
            return;

        fireListenerEvent();
        this.streamUrl = streamUrl;
        this.playerInfo = playerInfo;

        onContentChanged();
    }
}
