package timeline.range;

/**
 * The seekable range of an item, in seconds: its length, and the window's default position, from
 * which seeking is offered.
 */
public class PlaybackProgress {
    public final double duration;
    public final long threshold;

    public PlaybackProgress(double duration, long threshold) {
        this.duration = duration;
        this.threshold = threshold;
    }
}
