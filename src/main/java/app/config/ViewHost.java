package app.config;

import java.util.List;

import playerconfig.UiConfig;
import playlist.PlaylistItem;

/**
 * The player's config: what it plays and how it shows it.
 */
public class ViewHost {
    /**
     * The native player's settings: the item to start at, a TextureView for the video, how the
     * video fills the frame ("uniform", "fill", "exactfit", "none") and HTTP-to-HTTPS redirects.
     */
    public final Integer playlistIndex;
    public final boolean useTextureView;
    public final String stretching;
    public final Boolean crossProtocolRedirects;
    public final List<PlaylistItem> playlistItems;
    public final UiConfig uiConfig;
    public final String playerId;
    public final boolean mute;
    public final RelatedConfig relatedConfig;

    public ViewHost(Builder builder) {
        playlistIndex = builder.playlistIndex;
        useTextureView = builder.useTextureView;
        stretching = builder.stretching;
        crossProtocolRedirects = builder.crossProtocolRedirects;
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
        public Integer playlistIndex;
        public boolean useTextureView;
        public String stretching;
        public Boolean crossProtocolRedirects;
        public List<PlaylistItem> items;
        public UiConfig uiConfig = new UiConfig.Builder().build();
        public String playerId = "player";
        public boolean mute;
        public RelatedConfig relatedConfig;

        public Builder() {
        }

        public Builder(ViewHost config) {
            playlistIndex = config.playlistIndex;
            useTextureView = config.useTextureView;
            stretching = config.stretching;
            crossProtocolRedirects = config.crossProtocolRedirects;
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
