package offline;

/**
 * The labels downloaded tracks get when they have none.
 */
public final class TrackLabelProvider {
    public final String unknownAudioTrack;
    public final String unknownCaptions;

    public TrackLabelProvider(String unknownAudioTrack, String unknownCaptions) {
        this.unknownAudioTrack = unknownAudioTrack;
        this.unknownCaptions = unknownCaptions;
    }
}
