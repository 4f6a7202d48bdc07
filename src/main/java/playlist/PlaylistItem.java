package playlist;

import java.util.List;

import tracks.Caption;

/**
 * A playlist entry: its media file, text tracks, the words and picture that show it, its media id
 * and the URL of its own related feed.
 */
public class PlaylistItem {
    public final String file;
    public final String title;
    public final String description;
    public final String imageUrl;
    /**
     * The item's id: the feed's guid, or the page's mediaid.
     */
    public final String mediaId;
    /**
     * The item's own related-feed URL, used before the related config's.
     */
    public final String mediaUrl;
    public final List<Caption> tracks;

    public PlaylistItem(Builder builder) {
        file = builder.file;
        title = builder.title;
        description = builder.description;
        imageUrl = builder.imageUrl;
        mediaId = builder.guid;
        mediaUrl = builder.mediaUrl;
        tracks = builder.tracks;
    }

    public static class Builder {
        public String file;
        public String title;
        public String description;
        public String imageUrl;
        public String guid;
        public String mediaUrl;
        public List<Caption> tracks;

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
