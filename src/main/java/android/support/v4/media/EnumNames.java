package android.support.v4.media;

/**
 * Names of the player's and analytics' enum codes, and two string helpers, that the compiled code
 * calls in place of inline code.
 */
public final class EnumNames {
    public static StringBuilder newBuilder(char start) {
        return new StringBuilder().append(start);
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }

    /**
     * The analytics' player-state code of a name: STOPPED 1 ... NOT_MONITORED 6 (the inverse of
     * analytics.EnumConverters.monitorStateName).
     */
    public static int monitorStateOf(String name) {
        for (int code = 1; code <= 6; code++) {
            if (analytics.EnumConverters.monitorStateName(code).equals(name)) {
                return code;
            }
        }
        throw new IllegalArgumentException("No player state " + name);
    }

    /** The name of an ad break type: 1 CONTENT, 2 SEPARATE. */
    public static String adBreakTypeName(int type) {
        return model.AdBreakType.values()[type - 1].name();
    }

    /**
     * The name of a video-sensor event type (analytics.VideoSensorBroadcaster): 8 an error, 9 a
     * bitrate or resolution change, 10 a player state change, 2 and 11 to 13 named events.
     */
    public static String sensorEventName(int type) {
        return new String[]{"SESSION_START", "CUSTOM_EVENT", "SESSION_END", "CONTENT_INFO", "PLAYER_INFO", "SEEK",
                "AD_BREAK", "ERROR", "PLAYBACK_INFO", "PLAYER_STATE", "APP_EVENT", "AD_EVENT", "USER_EVENT"}[type - 1];
    }

    /** The name of an ad position: 1 PRE ... 5 UNKNOWN. */
    public static String adPositionName(int position) {
        return analytics.EnumConverters.adPositionName(position);
    }

    /**
     * The pause reasons the player reports; 8 is the one for any other.
     */
    public static int[] pauseReasons() {
        return new int[]{2, 8};
    }

    public static String pauseReasonName(int reason) {
        return reason == 2 ? "INTERACTION" : "UNKNOWN";
    }

    /**
     * The player state of a name: IDLE 1, BUFFERING 2, PLAYING 3, PAUSED 4, COMPLETE 5, ERROR 6.
     */
    public static int playerStateOf(String name) {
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
    public static int[] textTrackKinds() {
        return new int[]{1, 2, 3, 4};
    }

    public static String textTrackKindName(int kind) {
        // A track that names no kind (0) is written as "null", which reads back as 0.
        return kind == 0 ? "null" : new String[]{"CAPTIONS", "CHAPTERS", "THUMBNAILS", "METADATA"}[kind - 1];
    }

    public static int textTrackKindOf(String name) {
        for (int kind : textTrackKinds()) {
            if (textTrackKindName(kind).equals(name)) {
                return kind;
            }
        }
        if ("null".equals(name)) {
            return 0;
        }
        throw new IllegalArgumentException("No text track kind " + name);
    }
}
