/*
 * Callable that ends the player state's session. It stops the heartbeat executor at once and
 * cleans up the session. It then unlinks the session from the player state, so later tasks on this
 * state, which all check sessionHandle, do nothing.
 */
package analytics;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import session.SessionImpl;

public class StopTask implements Callable {

  public final PlayerStateBase session;

  public StopTask(PlayerStateBase session) {
    this.session = session;
  }

  @Override
  public Object call() throws Exception {
    if (session.sessionHandle != null) {
      SessionImpl internal = (SessionImpl) session.sessionHandle;
      if (internal.heartbeatScope != null) {
        ScheduledThreadPoolExecutor executor =
            (ScheduledThreadPoolExecutor) internal.heartbeatScope.executor;
        if (executor != null) {
          // shutdownNow also drops heartbeats that are queued but not yet started.
          executor.shutdownNow();
        }
        internal.heartbeatScope = null;
      }
      internal.cleanup();
      internal.sessionRef = null;
      session.sessionHandle = null;
      if (session.logger != null) {
        // The logger's session id goes back to -1 now that no session is linked.
        session.logger.sessionId = -1;
      }
    }
    return null;
  }
}
