/*
 * Callable that reports the start of a seek: under the session's lock, it sends a CwsSeekEvent
 * with "act" = "pss" and "skto" = the target position. It does nothing if the player state has no
 * session handle.
 */
package analytics;

import java.util.HashMap;
import java.util.concurrent.Callable;

import session.SessionImpl;

public class SeekEventTask implements Callable {

  public final PlayerStateBase session;
  public final int seekPosition;

  public SeekEventTask(PlayerStateBase session, int seekPosition) {
    this.session = session;
    this.seekPosition = seekPosition;
  }

  @Override
  public Object call() throws Exception {
    if (session.sessionHandle != null) {
      SessionImpl impl = (SessionImpl) session.sessionHandle;
      synchronized (impl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("act", "pss");
        map.put("skto", seekPosition);
        impl.sendEvent("CwsSeekEvent", map);
      }
    }
    return null;
  }
}
