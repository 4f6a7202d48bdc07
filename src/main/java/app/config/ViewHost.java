package app.config;

import java.util.List;

import ads.schedule.BaseSchedule;
import cast.CastManager;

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
    /**
     * The playback rates the settings menu offers; null for {@link #DEFAULT_RATES}.
     */
    public final double[] rates;
    public static final double[] DEFAULT_RATES = {0.5, 1.0, 1.25, 1.5, 2.0};
    public final boolean live;
    public final boolean seekable;
    public final boolean rewindable;
    public final boolean controlsVisible;
    public final boolean controlsLocked;
    /**
     * When the next-up card shows: seconds from the start, or before the end when negative (null
     * for the default); or a percentage of the duration.
     */
    public final Integer startPosition;
    public final Integer percentBase;
    public final RelatedConfig relatedConfig;
    /**
     * The advertising config: the ad schedule, or the DAI stream.
     */
    public final BaseSchedule schedule;
    public final CastManager castConfig;

    public ViewHost(Builder builder) {
        playlistIndex = builder.playlistIndex;
        useTextureView = builder.useTextureView;
        stretching = builder.stretching;
        crossProtocolRedirects = builder.crossProtocolRedirects;
        playlistItems = builder.items;
        uiConfig = builder.uiConfig;
        playerId = builder.playerId;
        mute = builder.mute;
        rates = builder.rates;
        live = builder.live;
        seekable = builder.seekable;
        rewindable = builder.rewindable;
        controlsVisible = builder.controlsVisible;
        controlsLocked = builder.controlsLocked;
        startPosition = builder.startPosition;
        percentBase = builder.percentBase;
        relatedConfig = builder.relatedConfig;
        schedule = builder.adSettings;
        castConfig = builder.castConfig;
    }

    public final boolean isMuted() {
        return mute;
    }

    public final boolean isLive() {
        return live;
    }

    public final boolean canSeek() {
        return seekable;
    }

    public final boolean canRewind() {
        return rewindable;
    }

    public final boolean isControlsVisible() {
        return controlsVisible;
    }

    public final boolean isControlsLocked() {
        return controlsLocked;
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
        public double[] rates;
        public boolean live;
        public boolean seekable = true;
        public boolean rewindable = true;
        public boolean controlsVisible = true;
        public boolean controlsLocked;
        public Integer startPosition;
        public Integer percentBase;
        public RelatedConfig relatedConfig;
        public BaseSchedule adSettings;
        public CastManager castConfig;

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
            rates = config.rates;
            live = config.live;
            seekable = config.seekable;
            rewindable = config.rewindable;
            controlsVisible = config.controlsVisible;
            controlsLocked = config.controlsLocked;
            startPosition = config.startPosition;
            percentBase = config.percentBase;
            relatedConfig = config.relatedConfig;
            adSettings = config.schedule;
            castConfig = config.castConfig;
        }

        public ViewHost build() {
            return new ViewHost(this);
        }
    }
}
