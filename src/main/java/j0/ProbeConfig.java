package j0;

import java.util.Map;

/**
 * The parameters of a network probe request.
 */
public class ProbeConfig {
    public Map<String, String> params;
}
