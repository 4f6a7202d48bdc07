/*
 * Starts at most one IPv4 and one IPv6 probe for the client once it has a usable host. Each
 * returned id is stored so later calls skip any family already started. The probe domain keeps the
 * test suffix only when the gateway host already ends with it, and otherwise uses the default
 * suffix.
 */
package analytics;

import j0.ProbeConfig;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class IpFamilyProbeTask implements Callable {

    public final ClientInstance session;

    public IpFamilyProbeTask(ClientInstance client) {
        this.session = client;
    }

    @Override
    public Object call() throws Exception {
        String serverHost = session.getHost();
        boolean validHost = false;
        // A null host or the literal "0" counts as no host, so call starts nothing and returns
        // null.
        if (serverHost != null && !"0".equals(serverHost)) {
           validHost = true;
        }
        if (validHost) {
            String domainSuffix = "testonly.conviva.com";
            if (!session.serviceConfig.gatewayHost.endsWith(domainSuffix)) {
                domainSuffix = "cws.conviva.com";
            }

            // A negative id means no probe of that family is active, and ReleaseCleanupTask resets
            // each id to -1 after cancelling it.
            if (session.ipv4Id < 0) {
                ProbeConfig config = new ProbeConfig();
                config.params = new HashMap<String, String>();
                config.params.put("c3.IPV4IPV6Collection", "T");
                config.params.put("c3.domain", "ipv4." + domainSuffix);
                session.ipv4Id = session.probe.startProbe(config, 4, null, null);
            }

            if (session.ipv6Id < 0) {
                ProbeConfig config = new ProbeConfig();
                config.params = new HashMap<String, String>();
                config.params.put("c3.IPV4IPV6Collection", "T");
                config.params.put("c3.domain", "ipv6." + domainSuffix);
                session.ipv6Id = session.probe.startProbe(config, 5, null, null);
            }

        }
        return null;
    }
}
