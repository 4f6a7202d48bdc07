package androidx.tvprovider.media.tv;

import android.media.tv.TvContract;
import android.net.Uri;

/** Stand-in for tvprovider's contract (which no registry serves): the platform's TvContract. */
public final class TvContractCompat {
    private TvContractCompat() {
    }

    public static Uri buildPreviewProgramsUriForChannel(long channelId) {
        return TvContract.buildPreviewProgramsUriForChannel(channelId);
    }

    public interface PreviewProgramColumns {
        int ASPECT_RATIO_16_9 = TvContract.PreviewPrograms.ASPECT_RATIO_16_9;
        int TYPE_MOVIE = TvContract.PreviewPrograms.TYPE_MOVIE;
    }
}
