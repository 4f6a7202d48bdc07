/*
 * Callable that applies a new ProbeConfig to an existing session, found by id, through
 * updateConfig. Unlike HintedSessionTask it creates nothing. An unknown id leaves everything
 * unchanged, and the call still completes normally.
 */
package analytics;

import java.util.concurrent.Callable;

import model.ProbeConfig;
import session.SessionWrapper;

public class SetMetadataTask implements Callable<Void> {
    public final ClientInstance client;
    public final int sessionId;
    public final ProbeConfig sessionInfo;

    public SetMetadataTask(ClientInstance client, int sessionId, ProbeConfig sessionInfo) {
        this.client = client;
        this.sessionId = sessionId;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public Void call() throws Exception {
        SessionWrapper session = this.client.sessionManager.findSession(this.sessionId);
        if (session != null) {
            session.updateConfig(this.sessionInfo);
        }
        return null;
    }
}
