package session;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import analytics.ExtendedPlayerState;
import analytics.HintedClient;
import logging.Logger;
import model.ProbeConfig;
import scheduling.ClientScope;
import util.NamedThreadFactory;

/**
 * The client's sessions under their keys. Mode 2 opens a content session, mode 1 a session hinted
 * by another (an ad session with its parent's id in the tag c3.csid).
 */
public class SessionManager2 {
    public HintedClient client;
    public final Map<Integer, SessionWrapper> sessions = new HashMap<>();
    /** Session key to session id. */
    public final Map<Integer, Integer> sessionIds = new HashMap<>();
    public final Random random = new Random();
    public int lastKey;

    public synchronized int createSession(ProbeConfig config, int mode, ExtendedPlayerState playerState, String reason) {
        int key = ++lastKey;
        int id = random.nextInt(Integer.MAX_VALUE);
        Logger logger = new Logger(client.logger.moduleName);
        logger.sessionId = id;
        SessionImpl impl = new SessionImpl(client, logger);
        SessionWrapper session = new SessionWrapper(id, config, mode == 1 ? reason : null, impl);
        sessions.put(key, session);
        sessionIds.put(key, id);
        if (playerState != null) {
            playerState.sessionHandle = impl;
            playerState.monitor = session.monitor;
            playerState.logger.sessionId = id;
            impl.playerState = playerState;
        }
        ScheduledThreadPoolExecutor heartbeats = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("AnalyticsHeartbeat"));
        impl.heartbeatScope = new ClientScope(heartbeats, heartbeats.scheduleAtFixedRate(
                impl::heartbeat, 0, client.settings.heartbeatIntervalMs, TimeUnit.MILLISECONDS));
        logger.log("session opened, key " + key, 2);
        return key;
    }

    public synchronized SessionWrapper getSession(int key) {
        return sessions.get(key);
    }

    public SessionWrapper findSession(int key) {
        return getSession(key);
    }

    public synchronized void cleanupSession(int key) {
        sessions.remove(key);
        sessionIds.remove(key);
    }
}
