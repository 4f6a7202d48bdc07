package app.subtitles;

/**
 * How the native provider renders captions; config.PlaybackConfig is the one.
 */
public interface CaptionRenderer {
}
