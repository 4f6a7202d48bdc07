/*
 * Callable that creates a session from the given config through the client's session manager. It
 * passes 2 and no reason, where HintedSessionTask passes 1 and its reason. The returned code is
 * kept in resultCode, which stays -2 until call has run.
 */
package analytics;

import java.util.concurrent.Callable;

import model.ProbeConfig;

public class SessionCreateTask implements Callable<Void> {
    public final ClientInstance client;
    public final ProbeConfig sessionInfo;
    public final ExtendedPlayerState callback;
    public int resultCode = -2;

    public SessionCreateTask(ClientInstance client, ProbeConfig sessionInfo, ExtendedPlayerState callback) {
        this.client = client;
        this.sessionInfo = sessionInfo;
        this.callback = callback;
    }

    @Override
    public Void call() throws Exception {
        this.resultCode = this.client.sessionManager.createSession(this.sessionInfo, 2, this.callback, null);
        return null;
    }
}
