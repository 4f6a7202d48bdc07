package android.support.v4.media;

/** Shared string-building helpers that the compiled code calls in place of inline code. */
public final class d_2 {
    public static StringBuilder q(char start) {
        return new StringBuilder().append(start);
    }

    public static String m(String first, String second) {
        return first.concat(second);
    }

    /**
     * The pause reasons the player reports; 8 is the one for any other.
     */
    public static int[] c() {
        return new int[]{2, 8};
    }

    public static String d(int reason) {
        return reason == 2 ? "INTERACTION" : "UNKNOWN";
    }

    /**
     * The player state of a name: IDLE 1, BUFFERING 2, PLAYING 3, PAUSED 4, COMPLETE 5, ERROR 6.
     */
    public static int H(String name) {
        switch (name) {
            case "IDLE":
                return 1;
            case "BUFFERING":
                return 2;
            case "PLAYING":
                return 3;
            case "PAUSED":
                return 4;
            case "COMPLETE":
                return 5;
            case "ERROR":
                return 6;
            default:
                throw new IllegalArgumentException("No player state " + name);
        }
    }

    /**
     * The kinds of a text track: 1 captions, 2 chapters, 3 thumbnails, 4 metadata.
     */
    public static int[] a() {
        return new int[]{1, 2, 3, 4};
    }

    public static String z(int kind) {
        return new String[]{"CAPTIONS", "CHAPTERS", "THUMBNAILS", "METADATA"}[kind - 1];
    }

    public static int E(String name) {
        for (int kind : a()) {
            if (z(kind).equals(name)) {
                return kind;
            }
        }
        throw new IllegalArgumentException("No text track kind " + name);
    }
}
