package visitors;

/**
 * The same listener as {@link OnReadyListener}.
 */
public interface ReadyListener extends OnReadyListener {
}
