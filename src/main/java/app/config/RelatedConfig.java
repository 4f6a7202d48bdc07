package app.config;

/**
 * The related feed's settings: the feed URL (MEDIAID stands for the item's media id), what happens
 * when the playlist completes ("autoplay", "show" or "none") and the countdown in seconds.
 */
public class RelatedConfig {
    public final String url;
    public final String mode;
    public final Integer countdown;

    public RelatedConfig(String url, String mode, Integer countdown) {
        this.url = url;
        this.mode = mode;
        this.countdown = countdown;
    }

    public final Integer getCountdown() {
        return countdown;
    }
}
