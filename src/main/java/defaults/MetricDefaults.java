package defaults;

import java.util.Collections;
import java.util.List;

/**
 * Metric keys never sent; none so far.
 */
public final class MetricDefaults {
    public static final List<String> SUPPRESSED_KEYS = Collections.emptyList();
}
