package playlist;

/**
 * A cue of a playlist item: id and its start and end times in seconds.
 */
public class Source {

    public final int id;
    public final double startTime;
    public final double endTime;

    public Source(int id, double startTime, double endTime) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
