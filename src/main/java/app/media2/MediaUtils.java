/*
 * Collects stateless helpers for a media player: turning orientations and display rotation into
 * ActivityInfo screen orientation flags, guessing stream types from URLs or MIME names, formatting
 * numbers, reading UTF-8 text from streams, resolving language display names, renaming device
 * metadata keys and building bundles of JSON mappers. getStreamTypeFromUrl extracts a file
 * extension and delegates to getStreamTypeForMime. readStreamToString and readLines share one
 * reading loop and both close their reader through closeQuietly. Only the metadata renaming is an
 * instance method, and it keeps no state.
 */
package app.media2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Surface;

import app.components.ClientBase;
import json.StreamRequestJsonMapper;
import json.TrackJsonMapper;
import json.TextTrackJsonMapper;
import json.TypedJsonMapper;
import json.AdJsonMapper;
import json.RequestJsonMapper;
import json.AdSettingsJsonMapper;
import json.MetricsCollector;
import json.ThreadPolicy;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.controls.PlaybackListener;

public class MediaUtils implements ClientBase
{
    public MediaUtils()
    {

    }

    /**
     * Utility method to convert a supplied orientation to the opposite mode.
     * Landscape orientations (0 and 8) become portrait (1), portrait orientations (1 and 9) become landscape (0).
     *
     * @param orientation Orientation flag to convert.
     *
     * @return {@link ActivityInfo#SCREEN_ORIENTATION_PORTRAIT} for a landscape orientation, else {@link ActivityInfo#SCREEN_ORIENTATION_LANDSCAPE}
     * @throws IllegalArgumentException if the orientation is not one of 0, 1, 8 or 9
     */
    public static int toPortraitFlag(int orientation)
    {
        // Validation comes first, so an unrecognised flag such as a sensor orientation throws
        // instead of falling into the landscape branch below.
        boolean recognizedOrientation =
            orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
            orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
            orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

        if (!recognizedOrientation)
        {
            throw new IllegalArgumentException("Invalid orientation supplied: " + orientation);
        }

        boolean shouldBePortrait =
            orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;

        // Reverse variants collapse to the plain opposite: 8 returns 1 and 9 returns 0, so the
        // result is only ever 0 or 1.
        if (shouldBePortrait)
        {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        else
        {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
    }

    public static int getDeviceRotation(Activity activity)
    {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        boolean isRotationPortrait = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
        boolean isRotationLandscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        // A square display makes both aspect flags false, so it takes the else branch below as if
        // its natural orientation were landscape.
        boolean heightNotWidth = height > width;
        boolean widthNotHeight = width > height;
        // The meaning of a rotation depends on the device's natural orientation,
        // which is derived here from the rotation and the display's aspect ratio.
        if ((isRotationPortrait && heightNotWidth) || (isRotationLandscape && widthNotHeight))
        {
            // Natural portrait case, e.g. a phone at ROTATION_90 reporting width 1920 and height
            // 1080: the landscape rotation agrees with width > height, so this switch returns
            // LANDSCAPE.
            switch (rotation)
            {
                case Surface.ROTATION_0:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_180:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                case Surface.ROTATION_270:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        else
        {
            // Natural landscape case, e.g. a tablet at ROTATION_0 reporting width 1280 and height
            // 800: it lands here and yields LANDSCAPE, while ROTATION_90 would yield PORTRAIT.
            switch (rotation)
            {
                case Surface.ROTATION_0:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_180:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                case Surface.ROTATION_270:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }

    /**
     * Guess stream (MediaData) types using the file extension.
     *
     * @param url Anything that resembles a file or url.
     *
     * @return The guessed stream type or 0 if it failed to guess the stream type.
     */
    public static int getStreamTypeFromUrl(String url)
    {
        Pattern p = Pattern.compile(".+\\.([a-zA-Z0-9_]+)[\\?|#]?.*$");
        Matcher m = p.matcher(url);

        // At least one character must precede the dot, so ".mp4" or a name without a dot returns
        // 0.
        if(!m.find())
        {
            return 0;
        }

        String extension = m.group(1);
        // Locale.US keeps upper-casing independent of the device locale; the lookup compares
        // ignoring case anyway.
        return getStreamTypeForMime(extension.toUpperCase(Locale.US));
    }

    public static MetricsCollector createMetricsCollector()
    {
        return new MetricsCollector(new StreamRequestJsonMapper(),
            new RequestJsonMapper(),
            new AdJsonMapper(),
            new AdSettingsJsonMapper());
    }

    public static String formatNumber(double number)
    {
        // The int cast round-trips only for whole numbers in int range: 3.0 prints "3", while 1e10
        // overflows the cast, fails this test and goes through DecimalFormat.
        if ((int)number == number)
        {
            return String.format("%d", (int)number);
        }
        else
        {

            // This keeps at most two fraction digits and drops trailing zeros, e.g. 1.5 prints
            // "1.5"; the separator follows the default locale.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            return String.format("%s", decimalFormat.format(number));
        }
    }

    public static String readStreamToString(InputStream inputStream)
    {
        StringBuilder output = new StringBuilder();
        BufferedReader inputStreamReader = null;
        try
        {
            inputStreamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = "";
            // readLine strips each terminator and the loop appends "\n" back, so CRLF input comes
            // out as LF and any non-empty result ends with a newline.
            while ((line = inputStreamReader.readLine()) != null)
            {
                output.append(line).append("\n");
            }
        } catch (IOException e)
        {
            // The IOException is only printed, so the caller receives whatever text was read
            // before the failure.
            e.printStackTrace();
        } finally
        {
            // Closing the BufferedReader also closes the wrapped InputStream, so the caller's
            // stream is closed when this returns.
            closeQuietly(inputStreamReader);
        }

        return output.toString();
    }

    public static int mapFormatCode(int format)
    {
        // Fixed table: 1 stays 1, 2 maps to 3, 3 to 6, 4 to 12, 6 to 98, and every other input,
        // including 0 and 5, becomes 100.
        if (format == 1)
        {
            return 1;
        }
        else if (format == 2)
        {
            return 3;
        }
        else if (format == 3)
        {
            return 6;
        }
        else if (format == 4)
        {
            return 12;
        }
        else
        {
            return format == 6 ? 98 : 100;
        }
    }

    public static String getLanguageDisplayName(String languageCode, String label)
    {
        String languageDisplayName = null;

        // A null code skips all lookups and returns label unchanged.
        if (languageCode != null)
        {
            // Attempt to get the full display name of the language code
            languageDisplayName = new Locale(languageCode).getDisplayLanguage(Locale.ENGLISH);
            boolean success = languageDisplayName.isEmpty() == false;

            // Try to parse the language codes and retrieve the full language name
            // Parses: en, fre, ger, eng
            if (success == false && languageCode.length() >= 2)
            {
                // Parses: fr, de, en
                String lang = languageCode.substring(0, 2);
                // Reached only when the full code gave an empty name; the first two characters are
                // tried next, e.g. "fre" becomes "fr".
                String fallbackDisplay = new Locale(lang).getDisplayLanguage(Locale.ENGLISH);
                success = fallbackDisplay.isEmpty() == false;
                if (success)
                {
                    languageDisplayName = fallbackDisplay;
                }
            }
            // The three-character attempt runs only when the two-character one also failed, so a
            // name found from two characters is never overridden.
            if (success == false && languageCode.length() >= 3)
            {
                // Parses: eng, fre, ger
                String lang = languageCode.substring(0, 3);
                String fallbackDisplay = new Locale(lang).getDisplayLanguage(Locale.ENGLISH);
                success = fallbackDisplay.isEmpty() == false;
                if (success)
                {
                    languageDisplayName = fallbackDisplay;
                }
            }
            // Precedence: the first non-empty display name, then the raw code when non-empty, then
            // the given label, so an empty code returns label as passed.
            if (success)
            {
                label = languageDisplayName;
            }
            else if (languageCode.isEmpty() == false)
            {
                label = languageCode;
            }
        }

        return label;
    }

    public static void setAllLocked(List list, boolean locked)
    {
        // The raw list is cast unchecked; an element that isn't a PlaybackListener throws
        // ClassCastException partway, after earlier listeners were already changed.
        for(PlaybackListener listener : (List<PlaybackListener>) list)
        {
            listener.setLocked(locked);
        }
    }

    public static boolean isMediaContentUri(Uri uri)
    {
        // Matches only content URIs whose authority is "media", the MediaStore provider; a null
        // uri returns false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isNonEmpty(String input)
    {
        return input != null &&
            input.isEmpty() == false;
    }

    public static boolean isSmallDisplay(int width, int height) {
        // Both sides must fit within 512 by 384, e.g. 480x320 is small and 640x360 is not;
        // Integer.MIN_VALUE in either dimension yields false although it would pass the bounds.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    public Map toConvivaTags(Map metadata)
    {
        // Every result carries the fixed "sch" entry; each other entry is copied under a short tag
        // key only when its source key is present, even if the value is null.
        HashMap<String, Object> convivaTags = new HashMap<>();
        convivaTags.put("sch", "sdk.android.1");
        if (metadata.containsKey("androidBuildModel"))
        {
            convivaTags.put("abm", metadata.get("androidBuildModel"));
        }

        if (metadata.containsKey("operatingSystemVersion"))
        {
            convivaTags.put("osv", metadata.get("operatingSystemVersion"));
        }

        if (metadata.containsKey("deviceBrand"))
        {
            convivaTags.put("dvb", metadata.get("deviceBrand"));
        }

        if (metadata.containsKey("deviceManufacturer"))
        {
            convivaTags.put("dvma", metadata.get("deviceManufacturer"));
        }

        if (metadata.containsKey("deviceModel"))
        {
            convivaTags.put("dvm", metadata.get("deviceModel"));
        }

        if (metadata.containsKey("deviceType"))
        {
            convivaTags.put("dvt", metadata.get("deviceType"));
        }

        if (metadata.containsKey("deviceVersion"))
        {
            convivaTags.put("dvv", metadata.get("deviceVersion"));
        }

        if (metadata.containsKey("Conviva.framework"))
        {
            convivaTags.put("fw", metadata.get("Conviva.framework"));
        }

        if (metadata.containsKey("Conviva.frameworkVersion"))
        {
            convivaTags.put("fwv", metadata.get("Conviva.frameworkVersion"));
        }

        if (metadata.containsKey("deviceScreenWidth"))
        {
            convivaTags.put("sw", metadata.get("deviceScreenWidth"));
        }

        if (metadata.containsKey("deviceScreenHeight"))
        {
            convivaTags.put("sh", metadata.get("deviceScreenHeight"));
        }

        if (metadata.containsKey("deviceScreenScaleFactor"))
        {
            convivaTags.put("scf", metadata.get("deviceScreenScaleFactor"));
        }

        return convivaTags;
    }

    public static void closeQuietly(Closeable... closeables)
    {
        // Null entries are skipped and an IOException is printed without stopping the loop, so
        // later closeables still get closed; unchecked exceptions propagate.
        for(Closeable closeable : closeables)
        {
            if(closeable != null)
            {
                try
                {
                    closeable.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public static List readLines(InputStream inputStream)
    {
        // Same loop as readStreamToString, but the lines are kept without terminators, and on an
        // IOException the lines read so far are returned.
        ArrayList<String> output = new ArrayList<>();
        BufferedReader inputStreamReader = null;
        try
        {
            inputStreamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = "";
            while ((line = inputStreamReader.readLine()) != null)
            {
                output.add(line);
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            closeQuietly(inputStreamReader);
        }

        return output;
    }

    public static boolean isClassAvailable(String className)
    {
        // Attempt to load the class
        try
        {
            // Passing false loads the class without running its static initializers, through the
            // class loader that loaded MediaUtils.
            Class.forName(className, false, MediaUtils.class.getClassLoader());
        } catch (ClassNotFoundException e)
        {
            // Only ClassNotFoundException counts as unavailable; linkage errors propagate to the
            // caller.
            return false;
        }

        return true;
    }

    public static int getStreamTypeForMime(String mime)
    {
        // The two HLS names are checked first and return 1 without consulting the table.
        if ("m3u8".equalsIgnoreCase(mime) || "application/x-mpegurl".equalsIgnoreCase(mime))
        {
            return 1;
        } else
        {
            int[] streamTypes = android.support.v4.media.StringHelpers.streamTypes();
            int count = streamTypes.length;

            // The first entry whose name equals mime ignoring case wins; no match returns 0.
            for (int i = 0; i < count; ++i)
            {
                int streamType = streamTypes[i];
                if (android.support.v4.media.StringHelpers.streamTypeName(streamType).equalsIgnoreCase(mime))
                {
                    return streamType;
                }
            }

            return 0;
        }
    }

    public static ThreadPolicy createAdAnalytics()
    {
        // Every call builds new mapper instances for the returned bundle.
        StreamRequestJsonMapper m_streamRequestJsonMapper = new StreamRequestJsonMapper();
        TrackJsonMapper m_trackJsonMapper = new TrackJsonMapper();
        TextTrackJsonMapper m_textTrackJsonMapper = new TextTrackJsonMapper();
        TypedJsonMapper m_typedJsonMapper = new TypedJsonMapper(2);
        AdJsonMapper m_adJsonMapper = new AdJsonMapper();

        return new ThreadPolicy(m_streamRequestJsonMapper, m_trackJsonMapper, m_textTrackJsonMapper, m_typedJsonMapper, m_adJsonMapper);
    }

    public MediaUtils(boolean ignore)
    {

    }
}
