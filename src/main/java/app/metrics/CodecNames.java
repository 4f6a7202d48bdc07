/*
 * Joins the names of the given codecs into one comma-separated string; two codecs named A and B
 * give "A,B", and an empty array gives an empty string.
 */
package app.metrics;

import android.media.MediaCodecInfo;

public final class CodecNames {
    public static String join(MediaCodecInfo[] codecs) {
        String names = "";
        for (int i = 0; i < codecs.length; i++) {
            final MediaCodecInfo codec = codecs[i];
            if (i != codecs.length - 1) {
                names = new StringBuilder(names).append(codec.getName()).append(",").toString();
            } else {
                names = new StringBuilder(names).append(codec.getName()).toString();
            }
        }
        return names;
    }
}
