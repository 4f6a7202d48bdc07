package timing;

/**
 * Media timing metadata: the current video and audio formats.
 */
public class Timing {
    public final int videoBitrate;
    public final double frameRate;
    public final int width;
    public final int height;
    public final String videoTrackId;
    public final String videoMimeType;
    public final int channelCount;
    public final int sampleRate;
    public final int audioBitrate;
    public final String language;
    public final String audioMimeType;

    public Timing(Builder builder) {
        videoBitrate = builder.videoBitrate;
        frameRate = builder.frameRate;
        width = builder.width;
        height = builder.height;
        videoTrackId = builder.videoTrackId;
        videoMimeType = builder.videoMimeType;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        audioBitrate = builder.audioBitrate;
        language = builder.language;
        audioMimeType = builder.audioMimeType;
    }

    public static class Builder {
        public int videoBitrate = -1;
        public double frameRate = -1;
        public int width = -1;
        public int height = -1;
        public String videoTrackId;
        public String videoMimeType;
        public int channelCount = -1;
        public int sampleRate = -1;
        public int audioBitrate = -1;
        public String language;
        public String audioMimeType;

        public Builder() {
        }

        public Builder(Timing timing) {
            videoBitrate = timing.videoBitrate;
            frameRate = timing.frameRate;
            width = timing.width;
            height = timing.height;
            videoTrackId = timing.videoTrackId;
            videoMimeType = timing.videoMimeType;
            channelCount = timing.channelCount;
            sampleRate = timing.sampleRate;
            audioBitrate = timing.audioBitrate;
            language = timing.language;
            audioMimeType = timing.audioMimeType;
        }

        public Timing build() {
            return new Timing(this);
        }
    }
}
