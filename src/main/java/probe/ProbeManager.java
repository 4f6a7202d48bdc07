package probe;

/**
 * The process-wide holder of the listener that is told about the app's process; set by
 * AnalyticsState.init and cleared by ReleaseTask.
 */
public class ProbeManager {
    private static final ProbeManager INSTANCE = new ProbeManager();

    public ProbeListener probeListener;

    public static ProbeManager getInstance() {
        return INSTANCE;
    }

    public interface ProbeListener {
    }
}
