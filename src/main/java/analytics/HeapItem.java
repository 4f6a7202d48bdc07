package analytics;

/**
 * Reports the player state that the app gives (see EnumConverters.monitorStateName for the codes).
 */
public class HeapItem implements Runnable {
    public final VideoAnalyticsWrapper wrapper;
    public final int stateCode;

    public HeapItem(VideoAnalyticsWrapper wrapper, int stateCode) {
        this.wrapper = wrapper;
        this.stateCode = stateCode;
    }

    @Override
    public void run() {
        PlaybackSession session = wrapper.state;
        if (session != null) {
            synchronized (session) {
                if (session.started) {
                    session.fireListenerEvent();
                    session.onBufferChanged(stateCode);
                }
            }
        }
    }
}
