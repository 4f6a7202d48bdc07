/*
 * Callable that creates a session from a copy of the given ProbeConfig. When a session with the id
 * already exists, the copy gets that session's stored id as the c3.csid tag. It also takes the
 * viewer id, application name and stream type from that session where its own are missing.
 * createSession's result code is kept in resultCode.
 */
package analytics;

import java.util.HashMap;
import java.util.concurrent.Callable;

import model.ProbeConfig;
import session.SessionManager2;
import session.SessionWrapper;
import app.media2.MediaUtils;

public class HintedSessionTask implements Callable<Void> {
    /**
     * The reason is read only when call runs, so it must be set beforehand; it stays null
     * otherwise.
     */
    public String reason;
    public final ClientInstance client;
    public final int sessionId;
    public final ProbeConfig sessionInfo;
    public final ExtendedPlayerState callback;

    /**
     * Stays -2 until call has run createSession.
     */
    public int resultCode = -2;

    public HintedSessionTask(ClientInstance client, int sessionId, ProbeConfig sessionInfo, ExtendedPlayerState callback) {
        this.client = client;
        this.sessionId = sessionId;
        this.sessionInfo = sessionInfo;
        this.callback = callback;
    }

    @Override
    public Void call() throws Exception {
        SessionManager2 sessionManager = this.client.sessionManager;
        SessionWrapper session = sessionManager.getSession(this.sessionId);
        ProbeConfig newConfig = new ProbeConfig(this.sessionInfo);
        if (session != null) {
            ProbeConfig oldConfig = session.config;
            if (newConfig.tags == null) {
                // The tag map is created on demand so the c3.csid put below cannot hit a null map.
                newConfig.tags = new HashMap();
            }
            newConfig.tags.put("c3.csid", String.valueOf(sessionManager.sessionIds.get(Integer.valueOf(this.sessionId))));
            // Fill in values missing from the new config with those of the existing session
            if (!MediaUtils.isNonEmpty(newConfig.viewerId) && oldConfig != null && MediaUtils.isNonEmpty(oldConfig.viewerId)) {
                newConfig.viewerId = oldConfig.viewerId;
            }
            if (!MediaUtils.isNonEmpty(newConfig.applicationName) && oldConfig != null && MediaUtils.isNonEmpty(oldConfig.applicationName)) {
                newConfig.applicationName = oldConfig.applicationName;
            }
            // A new stream type of 1 is replaced by the existing one when that differs from 1; any
            // other new value is kept.
            if (newConfig.streamType == 1 && oldConfig != null && oldConfig.streamType != 1) {
                newConfig.streamType = oldConfig.streamType;
            }
        }
        this.resultCode = sessionManager.createSession(newConfig, 1, this.callback, this.reason);
        return null;
    }
}
