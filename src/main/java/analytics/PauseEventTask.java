/*
 * Callable that sends a pause action ("act" = "pse") as a CwsSeekEvent on the player state's
 * session, under the session's lock; it does nothing once the session handle is null.
 */
package analytics;

import java.util.HashMap;
import java.util.concurrent.Callable;

import session.SessionImpl;

public class PauseEventTask implements Callable {

  public final PlayerStateBase session;

  public PauseEventTask(PlayerStateBase session) {
    this.session = session;
  }

  @Override
  public Object call() throws Exception {
    if (session.sessionHandle != null) {
      SessionImpl impl = (SessionImpl) session.sessionHandle;
      synchronized (impl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("act", "pse");
        impl.sendEvent("CwsSeekEvent", map);
      }
    }
    return null;
  }
}
