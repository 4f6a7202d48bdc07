package app.config;

import java.util.List;

import playerconfig.UiConfig;
import playlist.PlaylistItem;

/**
 * The player's config: what it plays and how it shows it.
 */
public class ViewHost {
    public final List<PlaylistItem> playlistItems;
    public final UiConfig uiConfig;
    public final String playerId;
    public final boolean mute;
    public final RelatedConfig relatedConfig;

    public ViewHost(Builder builder) {
        playlistItems = builder.items;
        uiConfig = builder.uiConfig;
        playerId = builder.playerId;
        mute = builder.mute;
        relatedConfig = builder.relatedConfig;
    }

    public final boolean isMuted() {
        return mute;
    }

    public static class Builder {
        public List<PlaylistItem> items;
        public UiConfig uiConfig = new UiConfig.Builder().build();
        public String playerId = "player";
        public boolean mute;
        public RelatedConfig relatedConfig;

        public Builder() {
        }

        public Builder(ViewHost config) {
            items = config.playlistItems;
            uiConfig = config.uiConfig;
            playerId = config.playerId;
            mute = config.mute;
            relatedConfig = config.relatedConfig;
        }

        public ViewHost build() {
            return new ViewHost(this);
        }
    }
}
