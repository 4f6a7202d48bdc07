package tracks;

import java.util.Objects;

/**
 * A text track of a playlist item or of the stream: its file (or the stream's track id), kind
 * (1 captions), label and default flag.
 */
public class Caption {
    public final String file;
    public final String label;
    public final int kind;
    public final boolean isDefault;

    public Caption(SubtitleBuilder builder) {
        file = builder.file;
        label = builder.label;
        kind = builder.kind;
        isDefault = builder.isDefault;
    }

    public final int getKind() {
        return kind;
    }

    public final boolean isDefault() {
        return isDefault;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Caption)) {
            return false;
        }
        Caption other = (Caption) o;
        return kind == other.kind && isDefault == other.isDefault && Objects.equals(file, other.file)
                && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(file, label, kind, isDefault);
    }

    public static class SubtitleBuilder {
        public String file;
        public String label;
        public int kind;
        public boolean isDefault;

        public SubtitleBuilder() {
        }

        public SubtitleBuilder(Caption caption) {
            file = caption.file;
            label = caption.label;
            kind = caption.kind;
            isDefault = caption.isDefault;
        }

        public final SubtitleBuilder setDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }
    }
}
