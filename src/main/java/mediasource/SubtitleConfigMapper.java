package mediasource;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Locale;

import tracks.Caption;

/**
 * A side-loaded caption file as the player's subtitle configuration; its format comes from the
 * file's extension (WebVTT when it names none the player knows).
 */
public final class SubtitleConfigMapper {
    public static MediaItem.SubtitleConfiguration toSubtitleConfiguration(Caption caption) {
        String file = caption.file.toLowerCase(Locale.US);
        String mimeType = MimeTypes.TEXT_VTT;
        if (file.endsWith(".srt")) {
            mimeType = MimeTypes.APPLICATION_SUBRIP;
        } else if (file.endsWith(".ttml") || file.endsWith(".dfxp") || file.endsWith(".xml")) {
            mimeType = MimeTypes.APPLICATION_TTML;
        }
        return new MediaItem.SubtitleConfiguration.Builder(Uri.parse(caption.file))
                .setMimeType(mimeType)
                .setLabel(caption.label)
                .setSelectionFlags(caption.isDefault() ? C.SELECTION_FLAG_DEFAULT : 0)
                .build();
    }
}
