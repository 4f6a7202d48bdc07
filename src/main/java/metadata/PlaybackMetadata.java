package metadata;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.List;

import timing.Timing;

/**
 * Media metadata that carries in-band ID3 frames.
 */
public class PlaybackMetadata extends Timing {
    public final List<Id3Frame> id3Frames;

    public PlaybackMetadata(Builder builder) {
        super(builder);
        id3Frames = builder.id3Frames;
    }

    public static class Builder extends Timing.Builder {
        public List<Id3Frame> id3Frames;

        @Override
        public PlaybackMetadata build() {
            return new PlaybackMetadata(this);
        }
    }
}
