package visitors;

/**
 * The same listener as {@link OnFullscreenListener}.
 */
public interface FullscreenListener extends OnFullscreenListener {
}
