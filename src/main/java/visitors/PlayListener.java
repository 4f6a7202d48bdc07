package visitors;

/**
 * The same listener as {@link OnPlayListener}.
 */
public interface PlayListener extends OnPlayListener {
}
