package config;

import app.subtitles.CaptionRenderer;

/**
 * The native provider's caption rendering: the cues it hands on go to the caption events as they
 * are (no settings of its own).
 */
public final class PlaybackConfig implements CaptionRenderer {
}
