/*
 * Immutable holder for one media tag's text: a required title plus an optional subtitle, language
 * and label, each fixed at construction and read through public fields.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MediaTagInfo {
    public final String language;
    public final String label;
    public final String subtitle;
    public final String title;

    public MediaTagInfo(@NonNull String title, @Nullable String subtitle, @Nullable String language, @Nullable String label) {
        this.title = title;
        this.subtitle = subtitle;
        this.language = language;
        this.label = label;
    }
}
