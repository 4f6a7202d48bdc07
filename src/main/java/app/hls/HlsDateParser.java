package app.hls;

import android.os.Build;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsDateParser
{
    /**
     * Captures the leading digits and dots of the duration. For example "#EXTINF:6.006," yields
     * "6.006".
     */
    public static final Pattern EXTINF_PATTERN = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");
    public static final Pattern DATE_RANGE_PATTERN = Pattern.compile("#EXT-X-DATERANGE:(.+)");
    public static final Pattern PROGRAM_DATE_TIME_PATTERN = Pattern.compile("#EXT-X-PROGRAM-DATE-TIME:(.+)");

    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    public static String fractionalSecondsRegex = "[.,]([\\d]{3})[\\d]*";
    public static String zuluSuffixRegex = "Z$";
    public static String zeroOffset = "+0000";
    public static String offsetColonRegex = "([-+][\\d]{2}):([\\d]{2})";

    /**
     * Parse the next EXTINF tag and return the end time of that segment
     * @param list List of manifest lines
     * @param segmentIndex Index of the line to start searching from
     * @param lastSegmentExtinf Sum of the length of all segments before {@code segmentIndex}
     *
     * @return {@code lastSegmentExtinf} plus the segment's duration, or {@code lastSegmentExtinf} plus 1 if no EXTINF could be found.
     */
    public static double parseExtinfDuration(List<String> list, int segmentIndex, double lastSegmentExtinf)
    {
        // Used when no EXTINF line remains: one second past the previous total. For example 10.0
        // becomes 11.0.
        double segmentDuration = lastSegmentExtinf + 1;
        for(int i = segmentIndex; i < list.size(); i++)
        {
            String manifestLine = list.get(i);
            if (manifestLine.startsWith("#EXTINF"))
            {
                Matcher matcher = EXTINF_PATTERN.matcher(manifestLine);
                // An EXTINF line whose duration does not match adds zero, not the one-second
                // default.
                double extinfDuration = 0;
                if (matcher.find())
                {
                    extinfDuration = Double.parseDouble(matcher.group(1));
                }

                segmentDuration = lastSegmentExtinf + extinfDuration;
                // Only the first EXTINF at or after segmentIndex is counted.
                break;
            }
        }

        return segmentDuration;
    }

    @Nullable
    public static Date parseIsoDate(String dateString)
    {
        // Cuts fractional seconds to three digits for the SSS pattern and turns a comma separator
        // into a dot. For example "12:00:00,123456Z" becomes "12:00:00.123Z".
        String milliSecondsFromString = dateString.replaceAll(fractionalSecondsRegex, ".$1");

        // There's no X format in API prior level 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        {
            // Strip the offset colon if present
            String timeZoneOffset = milliSecondsFromString.replaceAll(offsetColonRegex, "$1$2");

            // replace Z with +0000
            timeZoneOffset = timeZoneOffset.replaceAll(zuluSuffixRegex, zeroOffset);

            // For example "+05:30" becomes "+0530" and a trailing "Z" becomes "+0000". The Z
            // pattern accepts both forms.
            milliSecondsFromString = timeZoneOffset;
        }

        // Date formats to try, in order
        DateFormat[] dateFormats = {
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
            // can only use X after API level 24
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX") : // UTC or with offset
                null,
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
            // can only use X after API level 24
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX") : // Fully ISO-8601 with milliseconds
                null,
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), // Blatant lack of TZ specified, treat as UTC
        };

        // Set TimeZone to UTC for all formatters where it wasn't separately specified
        for (DateFormat df : dateFormats) {
            // The null entries are the X formats, which are left out below API 24.
            if (df != null) {
                df.setTimeZone(UTC);
            }
        }

        // The first format that parses wins. DateFormat.parse need not consume the whole string,
        // so the zone-less format must stay last. Otherwise it would accept any valid prefix and
        // drop the offset.
        for (DateFormat df : dateFormats) {
            if (df != null) {
                try {
                    return df.parse(milliSecondsFromString);
                } catch (ParseException ignored) { }
            }
        }

        // Returns null when no format matches, so callers must handle a missing date.
        return null;
    }
}
