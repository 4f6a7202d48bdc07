package android.support.v4.media;

/** Shared string-building helpers that the compiled code calls in place of inline code. */
public final class StringHelpers {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }

    /**
     * The play reasons the player reports; 10 is the one for any other.
     */
    public static int[] playReasons() {
        return new int[]{2, 10};
    }

    public static String playReasonName(int reason) {
        return reason == 2 ? "INTERACTION" : "UNKNOWN";
    }

    /**
     * The stream types a source can name, by file extension or type name; HLS is 1.
     */
    public static int[] streamTypes() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }

    public static String streamTypeName(int type) {
        return new String[]{"HLS", "DASH", "MPD", "ISM", "MP4", "M4A", "MP3", "AAC", "WEBM", "OGG"}[type - 1];
    }
}
