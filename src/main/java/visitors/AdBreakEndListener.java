package visitors;

/**
 * The same listener as {@link OnAdBreakEndListener}.
 */
public interface AdBreakEndListener extends OnAdBreakEndListener {
}
