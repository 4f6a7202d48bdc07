package tracks;

/**
 * A captions track of an item: its file, kind (1 for captions), label and whether it is the
 * default.
 */
public class Caption {
    public final String file;
    public final int kind;
    public final String label;
    public final boolean isDefault;

    public Caption(SubtitleBuilder builder) {
        file = builder.file;
        kind = builder.kind;
        label = builder.label;
        isDefault = builder.isDefault;
    }

    public final int getKind() {
        return kind;
    }

    public final boolean isDefault() {
        return isDefault;
    }

    public static class SubtitleBuilder {
        public String file;
        public int kind;
        public String label;
        public boolean isDefault;

        public SubtitleBuilder() {
        }

        public SubtitleBuilder(Caption caption) {
            file = caption.file;
            kind = caption.kind;
            label = caption.label;
            isDefault = caption.isDefault;
        }

        public final SubtitleBuilder setDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }
    }
}
