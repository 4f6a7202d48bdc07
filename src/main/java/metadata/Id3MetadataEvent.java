package metadata;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.List;

import timing.Anchor;

/**
 * In-band ID3 frames as a cue at the time they arrive.
 */
public class Id3MetadataEvent extends Anchor {
    public final List<Id3Frame> frames;

    public Id3MetadataEvent(List<Id3Frame> frames) {
        super(0);
        this.frames = frames;
    }
}
