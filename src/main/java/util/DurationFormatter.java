package util;

import java.util.Locale;

/**
 * Times in seconds as the controls show them: "m:ss", or "h:mm:ss" from an hour on.
 */
public final class DurationFormatter {
    public static String format(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%d:%02d", minutes, rest);
    }
}
