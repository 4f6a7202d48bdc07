package app.config;

import java.util.List;

import ads.schedule.BaseSchedule;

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
    /**
     * The advertising config: the ad schedule, or the DAI stream.
     */
    public final BaseSchedule schedule;

    public ViewHost(Builder builder) {
        playlistItems = builder.items;
        uiConfig = builder.uiConfig;
        playerId = builder.playerId;
        mute = builder.mute;
        schedule = builder.adSettings;
    }

    public final boolean isMuted() {
        return mute;
    }

    public static class Builder {
        public List<PlaylistItem> items;
        public UiConfig uiConfig = new UiConfig.Builder().build();
        public String playerId = "player";
        public boolean mute;
        public BaseSchedule adSettings;

        public Builder() {
        }

        public Builder(ViewHost config) {
            items = config.playlistItems;
            uiConfig = config.uiConfig;
            playerId = config.playerId;
            mute = config.mute;
            adSettings = config.schedule;
        }

        public ViewHost build() {
            return new ViewHost(this);
        }
    }
}
