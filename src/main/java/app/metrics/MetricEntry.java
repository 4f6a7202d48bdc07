/*
 * A named metric with a mutable map of string parameters that is sent along with it.
 */
package app.metrics;

import java.util.HashMap;
import java.util.Map;

public class MetricEntry {
    public String name;
    public Map<String, String> params;

    public MetricEntry(final String key) {
        name = key;
        params = new HashMap<>();
    }
}
