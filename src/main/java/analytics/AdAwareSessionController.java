/*
 * Opens an ad session as a child of the current parent session. The player state is created and
 * attached first, then a HintedSessionTask runs on the client's task runner, and its result code
 * becomes this controller's sessionKey.
 */
package analytics;

import com.conviva.api.ConvivaException;

import logging.Logger;

public class AdAwareSessionController extends SessionController {
    public AdAwareSessionController(HintedClient hintedClient, Logger logger) {
        super(hintedClient, logger);
    }

    @Override // analytics.SessionController
    public void resetSession() {
        super.resetSession();
    }

    @Override // analytics.SessionController
    public void startAdSession() {
        if (client == null) {
            return;
        }
        // -2 marks "no session". If the client is inactive, no task runs and sessionKey is set to
        // -2.
        int newSessionKey = -2;
        // Only one ad session per controller: a set session key or an existing player state means
        // one is already open or under way.
        if (sessionKey != -2 || playerState != null) {
            return;
        }
        PlaybackSession parent = (SessionController) getParentSession();
        // With no parent session, -2 is passed as the parent key.
        int parentSessionKey = parent == null ? -2 : parent.sessionKey;
        try {
            playerState = client.createPlayerState();
            attachPlayerState();
            ExtendedPlayerState extendedPlayerState = playerState;
            extendedPlayerState.sessionController = this;
            ClientInstance clientInstance = client;
            if (clientInstance.isActive()) {
                HintedSessionTask task = new HintedSessionTask(clientInstance, parentSessionKey, adInfo, extendedPlayerState);
                task.reason = "4.0.30 ";
                // The result code is read as soon as execute returns, so the key comes from the
                // task's run.
                clientInstance.taskRunner.execute(task, "Client.createAdSession");
                newSessionKey = task.resultCode;
            }
            // If the task runner throws, sessionKey stays as it was but playerState is already
            // set, so later calls return early at the check above.
            sessionKey = newSessionKey;
        } catch (ConvivaException ignored) {
        }
    }
}
