package session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.ClientInstance;
import analytics.PlayerStateBase;
import analytics.PlaybackSession;
import logging.Logger;
import model.ProbeConfig;
import monitor.SessionMonitor;
import scheduling.ClientScope;

/**
 * A session's reports to the gateway. Events wait in a queue; each heartbeat (the first when the
 * session opens) posts the session's description and state with the queued events, and cleanup
 * posts a last report that ends the session.
 */
public class SessionImpl {
    public final Logger logger;
    public final ClientInstance client;
    public SessionWrapper sessionRef;
    public PlayerStateBase playerState;
    public boolean externalCdnIp;
    public boolean autoCdnIpEnabled;
    public ClientScope cdnIpScope;
    public String cdnServerIp;
    public ClientScope heartbeatScope;
    public final List<JSONObject> events = new ArrayList<>();
    public int seq;

    public SessionImpl(ClientInstance client, Logger logger) {
        this.client = client;
        this.logger = logger;
    }

    public synchronized void reportStateChange(String key, String oldValue, String newValue) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("old", oldValue == null ? new JSONObject() : new JSONObject(Map.of(key, oldValue)));
        attributes.put("new", new JSONObject(Map.of(key, newValue)));
        sendEvent("CwsStateChangeEvent", attributes);
    }

    public synchronized void sendEvent(String name, HashMap<String, Object> attributes) {
        JSONObject event = new JSONObject(attributes);
        try {
            event.put("t", name);
            event.put("st", System.currentTimeMillis() - sessionRef.startTime);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        events.add(event);
    }

    /** Posts the session's report with the events queued since the last one. */
    public synchronized void heartbeat() {
        SessionWrapper session = sessionRef;
        if (session == null || client.released) {
            return;
        }
        ProbeConfig config = session.config;
        SessionMonitor monitor = session.monitor;
        JSONObject report = new JSONObject();
        try {
            report.put("cid", client.customerKey).put("clid", client.clientId()).put("iid", client.instanceId)
                    .put("sid", session.id).put("seq", seq++).put("st", System.currentTimeMillis() - session.startTime)
                    .put("fg", client.activityCallbacks != null && client.activityCallbacks.inForeground())
                    .put("ps", monitor.playerState).put("br", monitor.bitrate)
                    .put("w", monitor.videoWidth).put("h", monitor.videoHeight);
            Map<String, String> tags = new HashMap<>(session.tags);
            if (config != null) {
                report.put("an", config.assetId).put("url", config.streamUrl).put("vid", config.viewerId)
                        .put("pn", config.applicationName);
                if (config.streamType != 1) {
                    report.put("lv", config.streamType == 2);
                }
                if (config.tags != null) {
                    tags.putAll(config.tags);
                }
            }
            report.put("tags", new JSONObject(tags));
            if (cdnServerIp != null) {
                report.put("csi", cdnServerIp);
            }
            PlaybackSession playback = playerState == null ? null : playerState.sessionController;
            if (playback != null && !monitor.ignorePlayhead) {
                report.put("pht", playback.playbackPosition).put("bl", playback.lastPosition);
            }
            if (session.reason != null) {
                report.put("hint", session.reason);
            }
            report.put("evs", new JSONArray(events));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        events.clear();
        client.probe.send("session", report);
    }

    /** Ends the session: its last report carries the end event. */
    public synchronized void cleanup() {
        if (sessionRef == null) {
            return;
        }
        if (heartbeatScope != null) {
            heartbeatScope.cancel();
        }
        sendEvent("CwsSessionEndEvent", new HashMap<>());
        heartbeat();
        sessionRef = null;
    }
}
