/*
 * Forwards a message to the wrapper's metrics logger, converting the level's ordinal into a log
 * level from 1 to 4.
 */
package analytics;

import enumutil.FlagsFactory;
import logging.Logger;

public class SeverityReportTask implements Runnable {
    public final VideoAnalyticsWrapper wrapper;
    public final int level;
    public final String message;

    public SeverityReportTask(VideoAnalyticsWrapper wrapper, int i, String str) {
        this.wrapper = wrapper;
        level = i;
        message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With no logger configured, the message is dropped.
        Logger logger = wrapper.metricsReporter;

        if (logger != null) {
            // Ordinals 0 to 3 map to log levels 1 to 4; for example, ordinal 2 logs at level 3.
            // Any other ordinal logs nothing.
            int c = FlagsFactory.ordinal(level);
            if (c == 0) {
                wrapper.metricsReporter.log(message, 1);
            } else if (c == 1) {
                wrapper.metricsReporter.log(message, 2);
            } else if (c == 2) {
                wrapper.metricsReporter.log(message, 3);
            } else if (c != 3) {
            } else {
                wrapper.metricsReporter.log(message, 4);
            }
        }
    }
}
