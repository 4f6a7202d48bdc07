package tracks;

/**
 * A captions track: its label. Only as much as the player event payloads and the related feed need
 * so far.
 */
public class Caption {
    public final String label;

    public Caption(SubtitleBuilder builder) {
        label = builder.label;
    }

    public static class SubtitleBuilder {
        public String label;

        public SubtitleBuilder() {
        }
    }
}
