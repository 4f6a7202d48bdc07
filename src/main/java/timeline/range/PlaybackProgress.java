package timeline.range;

/**
 * The seekable range of an item, in whole seconds: where it ends and the default (live) position.
 */
public class PlaybackProgress {
    public final long end;
    public final long defaultPosition;

    public PlaybackProgress(long end, long defaultPosition) {
        this.end = end;
        this.defaultPosition = defaultPosition;
    }
}
