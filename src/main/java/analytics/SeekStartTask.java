package analytics;

/**
 * Reports that a seek to position (ms; -1 unknown) started; playback_seek_ended ends it.
 */
public class SeekStartTask implements Runnable {
    public final VideoAnalyticsWrapper wrapper;
    public final int position;

    public SeekStartTask(VideoAnalyticsWrapper wrapper, int position) {
        this.wrapper = wrapper;
        this.position = position;
    }

    @Override
    public void run() {
        if (wrapper.state != null) {
            wrapper.state.setPausedState(true, position);
        }
    }
}
