package android.support.v4.media;

/** Shared string-building helpers that the compiled code calls in place of inline code. */
public final class c_2 {
    public static StringBuilder w(String start) {
        return new StringBuilder(start);
    }

    public static String t(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static void B(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }

    /**
     * The play reasons the player reports; 10 is the one for any other.
     */
    public static int[] d() {
        return new int[]{2, 10};
    }

    public static String e(int reason) {
        return reason == 2 ? "INTERACTION" : "UNKNOWN";
    }

    /**
     * The stream types a source can name, by file extension or type name; HLS is 1.
     */
    public static int[] b() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }

    public static String D(int type) {
        return new String[]{"HLS", "DASH", "MPD", "ISM", "MP4", "M4A", "MP3", "AAC", "WEBM", "OGG"}[type - 1];
    }
}
