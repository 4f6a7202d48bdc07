package visitors;

/**
 * The same listener as {@link OnAdSkippedListener}.
 */
public interface AdSkippedListener extends OnAdSkippedListener {
}
