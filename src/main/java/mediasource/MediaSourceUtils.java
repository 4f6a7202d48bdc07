package mediasource;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Map;

import app.playback2.UserAgentUtil;
import playlist.PlaylistItem;

/**
 * The media item of a playlist entry, and the data sources the player reads media through.
 */
public final class MediaSourceUtils {
    public static MediaItem toMediaItem(PlaylistItem item) {
        String uri = item.streamUrl != null ? item.streamUrl : item.file;
        MediaItem.Builder builder = new MediaItem.Builder()
                .setUri(uri == null ? null : Uri.parse(uri))
                .setTag(item)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(item.title).build());
        if (item.mediaId != null) {
            builder.setMediaId(item.mediaId);
        }
        return builder.build();
    }

    /**
     * HTTP with the player's user agent and the item's request headers, measured by the bandwidth
     * meter when one is given; other schemes (file, asset, content) through the default source.
     */
    public static DataSource.Factory createDataSourceFactory(Context context, Map<String, String> headers,
                                                             DefaultBandwidthMeter bandwidthMeter,
                                                             boolean allowCrossProtocolRedirects) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setUserAgent(UserAgentUtil.buildUserAgent(context))
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
                .setTransferListener(bandwidthMeter);
        if (headers != null) {
            http.setDefaultRequestProperties(headers);
        }
        return new DefaultDataSource.Factory(context, http).setTransferListener(bandwidthMeter);
    }

    /**
     * Reads asset:/// URIs from the app's assets.
     */
    public static final class AssetDataSourceFactory implements DataSource.Factory {
        public final Context context;

        public AssetDataSourceFactory(Context context) {
            this.context = context;
        }

        @Override
        public DataSource createDataSource() {
            return new AssetDataSource(context);
        }
    }
}
