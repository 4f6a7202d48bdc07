package app.streams;

import app.media2.MediaUtils;

/**
 * The source type the page names, as the type PlayerController.load builds a media source for:
 * 0 SmoothStreaming, 1 DASH, 2 HLS, 3 progressive, -1 to infer it from the URL.
 */
public final class StreamTypes {
    public static int fromName(String name) {
        if (name == null) {
            return -1;
        }
        int type = MediaUtils.getStreamTypeForMime(name);
        if (type == 0) {
            return -1;
        }
        switch (android.support.v4.media.StringHelpers.streamTypeName(type)) {
            case "HLS":
                return 2;
            case "DASH":
            case "MPD":
                return 1;
            case "ISM":
                return 0;
            default:
                return 3;
        }
    }
}
