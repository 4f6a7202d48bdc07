/*
 * Converts between integer codes and the string names of player and ad enums. The name functions
 * map 1-based codes to names and throw for unknown codes, except monitorStateName. The parse
 * functions do the reverse for exact upper-case names and throw IllegalArgumentException for
 * anything else. parseAdPositionOffset builds on parseAdPosition to also accept percentages and
 * numeric offsets.
 */
package analytics;

import java.util.Locale;
import java.util.Objects;

import enumutil.FlagsFactory;

public final class EnumConverters {

    public static String severityName(int value) {
        switch (value) {
            default:
                 // throw null raises a NullPointerException, so any code other than 1 or 2 fails.
                 throw null;
            case 1:
                return "FATAL";
            case 2:
                break;
        }
        return "WARNING";
    }

    public static String playerStateName(int value) {
        switch (value) {
            default:
                // Codes outside 1 to 6 throw NullPointerException.
                throw null;
            case 1:
                return "PLAYING";
            case 2:
                return "PAUSED";
            case 3:
                return "LOADING";
            case 4:
                return "BUFFERING";
            case 5:
                return "READY";
            case 6:
                break;
        }
        return "COMPLETE";
    }

    /**
     * This is the inverse of parseAdPosition for codes 1 to 5; other codes throw
     * NullPointerException.
     */
    public static String adPositionName(int value) {
        switch (value) {
            default:
                throw null;
            case 1:
                return "PRE";
            case 2:
                return "MID";
            case 3:
                return "POST";
            case 4:
                return "API";
            case 5:
                break;
        }
        return "UNKNOWN";
    }

    // Falls back to MID for percentages and positive offsets, PRE for other numbers, UNKNOWN otherwise
    public static int parseAdPositionOffset(String value) {
        try {
            // A null value throws NullPointerException here, and nothing below catches it.
            // Upper-casing lets "pre" resolve to 1.
            return parseAdPosition(value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // This is only reached for strings that are not position names; for example, "25%"
            // returns 2.
            if (value.endsWith("%")) {
                return 2;
            }
            double offset;
            try {
                offset = Double.parseDouble(value);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
                // Non-numeric text such as "abc" returns 5, the UNKNOWN code.
                return 5;
            }
            // For example, "30" gives 2 (MID), while "0" or "-5" gives 1 (PRE).
            return (offset > 0.0D) ? 2 : 1;
        }
    }

    /**
     * Codes 1 to 5 follow the declaration order of PlayerState, and 6 is NOT_MONITORED.
     */
    public static String monitorStateName(int value) {
        switch (value) {
            default:
                // Unlike the other name functions, an unknown code returns the text "null" instead
                // of throwing.
                return "null";
            case 1:
                return "STOPPED";
            case 2:
                return "PLAYING";
            case 3:
                return "BUFFERING";
            case 4:
                return "PAUSED";
            case 5:
                return "UNKNOWN";
            case 6:
                break;
        }
        return "NOT_MONITORED";
    }

    public static int[] getFlagsLong() {
        return FlagsFactory.indices(65);
    }

    public static int[] getFlagsShort() {
        return FlagsFactory.indices(5);
    }

    /**
     * Matching is exact and case-sensitive. A null name throws NullPointerException with the
     * message "Name is null".
     */
    public static int parseAdPlayReason(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("AUTOSTART"))
            return 1;
        if (name.equals("INTERACTION"))
            return 2;
        if (name.equals("VIEWABLE"))
            return 3;
        if (name.equals("EXTERNAL"))
            return 4;
        if (name.equals("UNKNOWN"))
            return 5;
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.events.AdPlayReason.".concat(name));
    }

    public static int parseBufferReason(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("LOADING"))
            return 1;
        if (name.equals("COMPLETE"))
            return 2;
        if (name.equals("STALLED"))
            return 3;
        if (name.equals("ERROR"))
            return 4;
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.events.BufferReason.".concat(name));
    }

    /**
     * The codes 1 to 5 are the ones adPositionName turns back into the same names.
     */
    public static int parseAdPosition(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("PRE"))
            return 1;
        if (name.equals("MID"))
            return 2;
        if (name.equals("POST"))
            return 3;
        if (name.equals("API"))
            return 4;
        if (name.equals("UNKNOWN"))
            return 5;
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.media.ads.AdPosition.".concat(name));
    }
}
