/*
 * Callable that records a CDN server IP on a player state and on its session. session.cdnServerIp
 * is set before any checks, even if the session update is dropped. Under the session's lock, a
 * non-empty IP from any provider other than "CONVIVA" marks the IP as external and cancels the
 * automatic lookup scope. Otherwise the update stops there once an external IP exists or automatic
 * lookup is off. A non-empty IP that differs from the session's current one is then logged,
 * reported as a "csi" change from old to new, and stored.
 */
package analytics;

import java.util.concurrent.Callable;

import app.media2.MediaUtils;
import scheduling.ClientScope;
import session.SessionImpl;

public class CdnIpUpdater implements Callable {

  public final PlayerStateBase session;
  public final String cdnIp;
  public final String provider;

  public CdnIpUpdater(PlayerStateBase session, String cdnServerIp, String cdnProvider) {
    this.session = session;
    this.cdnIp = cdnServerIp;
    this.provider = cdnProvider;
  }

  @Override
  public Object call() throws Exception {
    if (this.cdnIp != null && session.sessionHandle != null) {
      session.cdnServerIp = this.cdnIp;
      SessionImpl impl = (SessionImpl) session.sessionHandle;
      synchronized (impl) {
        impl.logger.log("setCDNServerIP()", 1);
        if (MediaUtils.isNonEmpty(cdnIp) && (provider == null || !provider.equals("CONVIVA"))) {
          // an IP given by the caller replaces the automatic lookup
          impl.externalCdnIp = true;
          ClientScope lookupScope = impl.cdnIpScope;
          if (lookupScope != null) {
            lookupScope.cancel();
            impl.cdnIpScope = null;
          }
        } else if (impl.externalCdnIp || !impl.autoCdnIpEnabled) {
          return null;
        }
        // An empty or null IP never changes the session's value, even after cancelling the lookup.
        if (MediaUtils.isNonEmpty(cdnIp)) {
          String previousIp = impl.cdnServerIp;
          if (!cdnIp.equals(previousIp)) {
            impl.logger.log("Change CDN Server IP from " + previousIp + " to " + cdnIp, 2);
            impl.reportStateChange("csi", previousIp, cdnIp);
            impl.cdnServerIp = cdnIp;
          }
        }
      }
    }
    return null;
  }
}
