package timeline.range;

/**
 * The seekable range of an item: its length in seconds, and from how far in seeking is offered.
 */
public class PlaybackProgress {
    public final double duration;
    public final long threshold;

    public PlaybackProgress(double duration, long threshold) {
        this.duration = duration;
        this.threshold = threshold;
    }
}
