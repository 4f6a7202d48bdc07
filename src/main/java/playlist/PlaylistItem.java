package playlist;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.schedule.BaseSchedule;
import app.advertising.ima.ImaConfig;
import app.drm.DrmRequestCallback;
import tracks.Caption;

/**
 * A playlist entry: what it shows (title, description, image), its media file or sources, its text
 * tracks (none when it names none), what the native player needs to fetch it (id, request
 * headers, DRM callback) and the URL of its own related feed.
 */
public class PlaylistItem {
    public final String file;
    public final String title;
    public final String description;
    public final String imageUrl;
    /**
     * In seconds; negative for a live stream, null when the item gives none.
     */
    public final Integer duration;
    /**
     * The duration shown for an item that gives none: no badge.
     */
    public static final Integer DEFAULT_DURATION = 0;
    public final String mediaId;
    public final List<PlaylistSource> sources;
    public final List<Caption> tracks;
    public final Map<String, String> headers;
    public final String streamUrl;
    public final DrmRequestCallback drmCallback;
    /**
     * The item's own related-feed URL, used before the related config's.
     */
    public final String mediaUrl;
    /**
     * The item's own ad schedule and IMA settings; a playlist's JSON sets neither yet.
     */
    public BaseSchedule adConfig;
    public ImaConfig imaConfig;

    public PlaylistItem(Builder builder) {
        file = builder.file;
        title = builder.title;
        description = builder.description;
        imageUrl = builder.imageUrl;
        mediaId = builder.mediaId;
        sources = builder.sources;
        tracks = builder.tracks != null ? builder.tracks : new ArrayList<Caption>();
        headers = builder.headers;
        streamUrl = builder.streamUrl;
        drmCallback = builder.drmCallback;
        mediaUrl = builder.mediaUrl;
        duration = builder.duration;
    }

    public final List<Caption> getTracks() {
        return tracks;
    }

    public final List<Caption> getCaptions() {
        return tracks;
    }

    public static class Builder {
        public String file;
        public String title;
        public String description;
        public String imageUrl;
        public String mediaId;
        public List<PlaylistSource> sources;
        public List<Caption> tracks;
        public Map<String, String> headers;
        public String streamUrl;
        public DrmRequestCallback drmCallback;
        public String mediaUrl;
        public Integer duration;

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
