package analytics;

import java.util.HashMap;
import java.util.Map;

public class MetadataHelper {
    /** A new map with base's entries, then the non-null values of update over them. */
    public static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> update) {
        Map<String, Object> merged = base == null ? new HashMap<>() : new HashMap<>(base);
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            if (entry.getValue() != null) {
                merged.put(entry.getKey(), entry.getValue());
            }
        }
        return merged;
    }
}
