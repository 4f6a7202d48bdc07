/*
 * A metric that starts timing when it is created and, when finished, writes its duration into
 * parameters whose keys depend on its name.
 */
package app.metrics;

import android.os.Build;
import android.os.SystemClock;

public final class TimedMetric extends MetricEntry {
    public TimedMetric(final String key) {
        super(key);
        this.startedAt = SystemClock.elapsedRealtime();
    }

    public long startedAt;
    public long duration;
    public long pausedTime;

    public void finish(final long duration) {
        this.duration = duration;
        // "se" also records the OS release. Names other than "se" and "ss" keep only the duration
        // field and add no parameters.
        switch (name) {
            case "se":
                params.put("sst", Long.toString(this.duration));
                params.put("sov", Build.VERSION.RELEASE);
                break;
            case "ss":
                params.put("sff", Long.toString(this.duration));
        }
    }
}
