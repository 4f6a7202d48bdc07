package playlist;

import java.util.List;

import tracks.Caption;

/**
 * A playlist entry: what it shows (title, description, image) and plays (its file and captions).
 */
public class PlaylistItem {
    public final String title;
    public final String description;
    public final String imageUrl;
    public final String file;
    public final List<Caption> tracks;

    public PlaylistItem(Builder builder) {
        title = builder.title;
        description = builder.description;
        imageUrl = builder.imageUrl;
        file = builder.file;
        tracks = builder.tracks;
    }

    public final List<Caption> getCaptions() {
        return tracks;
    }

    public static class Builder {
        public String title;
        public String description;
        public String imageUrl;
        public String file;
        public List<Caption> tracks;

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
