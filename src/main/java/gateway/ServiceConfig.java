package gateway;

import android.net.Uri;

/**
 * The gateway that receives the client's reports: its URL (ending in /) and host.
 */
public class ServiceConfig {
    public final String gatewayUrl;
    public final String gatewayHost;

    public ServiceConfig(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl.endsWith("/") ? gatewayUrl : gatewayUrl + "/";
        this.gatewayHost = Uri.parse(this.gatewayUrl).getHost();
    }
}
