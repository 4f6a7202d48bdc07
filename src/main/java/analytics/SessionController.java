package analytics;

import com.conviva.api.ConvivaException;

import java.util.Map;
import java.util.concurrent.Callable;

import enumutil.FlagsFactory;
import logging.Logger;
import model.AdBreakType;
import model.AdPlacement;
import model.ProbeConfig;
import monitor.SessionMonitor;

/**
 * Turns a playback's state into the client's session: requesting a playback opens the session,
 * ending it closes the session, and every change in between goes to the session's monitor.
 * Metadata keys assetName, streamUrl, viewerId, applicationName and isLive describe the content;
 * any other key is a tag.
 */
public class SessionController extends PlaybackSession {
    public ExtendedPlayerState playerState;
    public ProbeConfig adInfo;

    public SessionController(HintedClient hintedClient, Logger logger) {
        this.client = hintedClient;
        this.logger = logger;
        this.started = true;
    }

    public void resetSession() {
        endSession();
    }

    /** Opens the session of a requested playback. */
    public void startAdSession() {
        if (client == null || sessionKey != -2 || playerState != null) {
            return;
        }
        try {
            playerState = client.createPlayerState();
            attachPlayerState();
            playerState.sessionController = this;
            SessionCreateTask task = new SessionCreateTask(client, adInfo == null ? new ProbeConfig() : new ProbeConfig(adInfo), playerState);
            client.taskRunner.execute(task, "Client.createSession");
            sessionKey = task.resultCode;
        } catch (ConvivaException e) {
            logger.log("createSession failed: " + e.getMessage(), 4);
        }
    }

    /** Tells the player state what the player is, from the stream info the app gave. */
    public void attachPlayerState() {
        if (playerInfo != null) {
            playerState.frameworkName = (String) playerInfo.get("frameworkName");
            playerState.frameworkVersion = (String) playerInfo.get("frameworkVersion");
        }
    }

    /** Runs a task of the open session on the client; nothing without a session. */
    public void run(Callable<?> task, String name) {
        if (playerState == null || sessionKey == -2) {
            return;
        }
        try {
            client.taskRunner.execute(task, name);
        } catch (ConvivaException e) {
            logger.log(e.getMessage(), 4);
        }
    }

    public SessionMonitor monitor() {
        return (SessionMonitor) playerState.monitor;
    }

    @Override
    public void onPlaybackStarted() {
        startAdSession();
    }

    @Override
    public void onPlaybackStopped() {
        final int key = sessionKey;
        run(() -> {
            new StopTask(playerState).call();
            client.sessionManager.cleanupSession(key);
            return null;
        }, "Client.cleanupSession");
        playerState = null;
        sessionKey = -2;
    }

    @Override
    public void onMetadataUpdated() {
        if (sessionInfo == null) {
            sessionInfo = new ProbeConfig();
        }
        for (Map.Entry<String, Object> entry : sessionMetadata.entrySet()) {
            String value = String.valueOf(entry.getValue());
            switch (entry.getKey()) {
                case "assetName":
                    sessionInfo.assetId = value;
                    break;
                case "streamUrl":
                    sessionInfo.streamUrl = value;
                    break;
                case "viewerId":
                    sessionInfo.viewerId = value;
                    break;
                case "applicationName":
                    sessionInfo.applicationName = value;
                    break;
                case "isLive":
                    sessionInfo.streamType = Boolean.parseBoolean(value) ? 2 : 3;
                    break;
                default:
                    sessionInfo.tags.put(entry.getKey(), value);
            }
        }
        updateConfig();
    }

    @Override
    public void onContentChanged() {
        if (sessionInfo == null) {
            sessionInfo = new ProbeConfig();
        }
        sessionInfo.streamUrl = streamUrl;
        updateConfig();
    }

    public void updateConfig() {
        adInfo = sessionInfo;
        run(new SetMetadataTask(client, sessionKey, new ProbeConfig(sessionInfo)), "Client.updateContentMetadata");
    }

    @Override
    public void onErrorReported() {
        run(new ErrorReportTask(client, sessionKey, errorInfo.message, errorInfo.severity), "Client.reportError");
    }

    /** A player state from playback_state: kept aside while an ad plays. */
    @Override
    public void onBufferChanged(int state) {
        run(() -> {
            if (monitor().adActive) {
                monitor().savedPlayerState = state;
            } else {
                monitor().setPlayerState(state);
            }
            return null;
        }, "PlayerStateManager.setPlayerState");
    }

    /** isPaused is true while a seek runs, to playerStateCode. */
    @Override
    public void onPlayerStateChanged() {
        run(isPaused ? new SeekEventTask(playerState, playerStateCode) : new PauseEventTask(playerState), "PlayerStateManager.setSeek");
    }

    /** Bitrate, resolution or CDN address changed. */
    @Override
    public void onSessionEnd() {
        run(new PlayerStateUpdateTask(playerState, bitrate), "PlayerStateManager.setBitrateKbps");
        run(() -> {
            monitor().updateIndex(avgBitrate, false);
            return null;
        }, "PlayerStateManager.setAvgBitrateKbps");
        run(new SetVideoWidthTask(playerState, playingCount), "PlayerStateManager.setVideoWidth");
        run(new SetVideoHeightTask(playerState, seekCount), "PlayerStateManager.setVideoHeight");
        run(new CdnIpUpdater(playerState, viewerId, playerName), "PlayerStateManager.setCDNServerIP");
    }

    /** Frame rate changed. */
    @Override
    public void onSessionStart() {
        run(() -> {
            monitor().reportChange("fps", null, bufferCount);
            return null;
        }, "PlayerStateManager.setRenderedFrameRate");
    }

    /** Dropped frames counted. */
    @Override
    public void onHeartbeat() {
        run(() -> {
            monitor().reportChange("dfc", null, startTime);
            return null;
        }, "PlayerStateManager.setDroppedFrameCount");
    }

    /** An ad break begins: the content's player state is kept aside until it ends. */
    @Override
    public void onAdBreakBegun(AdPlacement adPlacement) {
        run(() -> {
            SessionMonitor monitor = monitor();
            monitor.adBreakStarted = true;
            monitor.setInAd(true);
            if (!FlagsFactory.matches(monitor.playerState, 6)) {
                monitor.savedPlayerState = monitor.playerState;
            }
            monitor.adActive = true;
            monitor.setPlayerState(6);
            return null;
        }, "Client.adBreakStart");
    }

    @Override
    public synchronized void onAdBreakStarted(AdBreakType adType, AdPlacement adPlacement) {
        Object position = playbackInfo == null ? null : playbackInfo.get("podPosition");
        int adPosition = position == null ? 5 : EnumConverters.parseAdPositionOffset(String.valueOf(position));
        run(new AdStartTask(client, sessionKey, adPlacement, adType, adPosition), "Client.adStart");
    }

    @Override
    public synchronized void onSeparateAdBreakEnd() {
        run(new AdEndTask(client, sessionKey), "Client.adEnd");
    }

    @Override
    public void onAdBreakEnded() {
        run(new AdStateResetTask(client, sessionKey), "Client.adBreakEnd");
    }
}
