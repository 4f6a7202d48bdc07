package listener;

/**
 * The same listener as {@link visitors.OnPlayListener}.
 */
public interface OnPlayListener extends visitors.OnPlayListener {
}
