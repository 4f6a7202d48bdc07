package model;

import java.util.HashMap;
import java.util.Map;

/**
 * A session's content description. streamType: 1 unknown, 2 live, 3 on demand; clientLevel -1 is
 * none.
 */
public class ProbeConfig {
    public Map<String, String> tags = new HashMap<>();
    public String viewerId;
    public String applicationName;
    public String packageName;
    public String assetId;
    public String streamUrl;
    public int streamType = 1;
    public int clientLevel = -1;

    public ProbeConfig() {
    }

    public ProbeConfig(ProbeConfig other) {
        tags = other.tags == null ? null : new HashMap<>(other.tags);
        viewerId = other.viewerId;
        applicationName = other.applicationName;
        packageName = other.packageName;
        assetId = other.assetId;
        streamUrl = other.streamUrl;
        streamType = other.streamType;
        clientLevel = other.clientLevel;
    }
}
