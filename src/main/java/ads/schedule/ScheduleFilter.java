/*
 * Mutable pair of an enabled flag and an optional list of string entries, set by its constructor.
 */
package ads.schedule;

import java.util.List;

public class ScheduleFilter {
    public boolean enabled;
    public List<String> entries;

    // The name argument is not stored
    public ScheduleFilter(String name, boolean enabled, List<String> entries, byte ignored) {
        this.enabled = enabled;
        this.entries = entries;
    }
}
